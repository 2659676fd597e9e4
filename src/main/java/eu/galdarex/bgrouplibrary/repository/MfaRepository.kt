package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api2.MfaApi
import eu.galdarex.bgrouplibrary.data.login.ResendMFACodeRequest
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The second login factor: a code the server sends to the user, entered in the login's code dialog.
 */
class MfaRepository private constructor(context: Context) {

    /**
     * Asks the server to send a new code for the login of userId. The value is null once the code
     * is sent, else the message to show.
     */
    fun resendMfaCode(userId: String): LiveData<String?> {
        val result = MutableLiveData<String?>()
        CoroutineScope(Dispatchers.IO).launch {
            val api = BaseRepository.getService(MfaApi::class.java) as MfaApi
            val response = BaseRepository.executeCall(api.resendMfaCode(ResendMFACodeRequest(MFA_TARGET, userId, CLIENT_KEY)))
            result.postValue(
                if (response.state.success) null
                else response.state.error?.message ?: LocalizationManager.localize("common_error_default_message").toString()
            )
        }
        return result
    }

    companion object {
        /** The code goes to the user's email address. */
        const val MFA_TARGET = "EMAIL"
        const val CLIENT_KEY = "mobile_android"

        @Volatile
        private var instance: MfaRepository? = null

        @JvmStatic
        fun getInstance(context: Context): MfaRepository =
            instance ?: synchronized(this) {
                instance ?: MfaRepository(context.applicationContext).also { instance = it }
            }
    }
}
