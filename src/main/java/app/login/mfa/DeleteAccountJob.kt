package app.login.mfa

import androidx.lifecycle.MutableLiveData
import app.api2.UserAccountApi
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.viewmodels.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Closes the account of the user the view model shows (else the stored user) and posts the
 * request's result to result. Runs as a coroutine block; completion is not used.
 */
class DeleteAccountJob(
    private val result: MutableLiveData<Any?>,
    private val viewModel: UserViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.userData.value ?: CommonUtils.storedUser
        val api = BaseRepository.getService(UserAccountApi::class.java) as UserAccountApi
        result.postValue(BaseRepository.executeCall(api.closeAccount(user?.uid ?: "current")))
    }
}
