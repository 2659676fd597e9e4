/*
 * Exposes the repository's user data through a MediatorLiveData built once in init. The mediator
 * forwards every emission from the source unchanged through an identity mapper.
 */
package app.login.mfa

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import eu.galdarex.bgrouplibrary.repository.UserRepository

class UserDataViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField val repository: UserRepository = UserRepository.getInstance(app)
    val userData: MediatorLiveData<Any?>

    init {
        val source = repository.userData
        val mapper: (Any?) -> Any? = { data -> data }
        // Mirrors the source LiveData, starting with its current value when it already has one
        val result: MediatorLiveData<Any?> =
            if (source.isInitialized) MediatorLiveData(mapper(source.value)) else MediatorLiveData()
        // The source is observed only while userData has active observers; without this line the
        // mediator would keep its initial value.
        result.addSource(source) { value -> result.value = mapper(value) }
        userData = result
    }

}
