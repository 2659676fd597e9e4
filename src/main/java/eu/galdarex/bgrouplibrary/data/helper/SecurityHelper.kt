package eu.galdarex.bgrouplibrary.data.helper

import android.content.Context
import android.content.SharedPreferences
import app.ui.common.ApiClient

/**
 * The preferences that hold the login's secrets (tokens, user id, the stored user, database pass
 * phrase). They live in the app's private storage, in their own file.
 */
object SecurityHelper {

    private const val FILE_NAME = "SECURE_SHARED_PREFERENCES"

    /** Opened on first use, after the application has started. */
    val encryptedSharedPreferences: SharedPreferences by lazy {
        ApiClient.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getStringFromSecureSharedPreferences(key: String, defaultValue: String?): String? =
        encryptedSharedPreferences.getString(key, defaultValue)

    fun setStringToSecureSharedPreferences(key: String, value: String?) {
        encryptedSharedPreferences.edit().putString(key, value).apply()
    }

    fun deleteSecureSharedPreference(key: String) {
        encryptedSharedPreferences.edit().remove(key).apply()
    }
}
