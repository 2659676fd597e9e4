/*
 * LiveData that publishes the stored user, reading it from CommonUtils.storedUser when it becomes
 * active or when reload is called, and listening to the encrypted preferences only while it has
 * active observers.
 */
package app.user

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.common2.CommonUtils
import eu.galdarex.bgrouplibrary.data.helper.SecurityHelper
import com.calvitro.mobile.lib.commerce.data.user.User

class UserSessionViewModel(
    context: Context
) : LiveData<User?>() {

    private val preferenceListener: PreferenceChangeListener = PreferenceChangeListener(provider = this)
    internal val userKey: String = "USER"
    private val preferences: SharedPreferences = SecurityHelper.encryptedSharedPreferences

    internal fun reload() {
        value = CommonUtils.storedUser
    }

    /**
     * The value is refreshed here because preference changes made while inactive were not heard.
     */
    override fun onActive() {
        value = CommonUtils.storedUser
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

}
