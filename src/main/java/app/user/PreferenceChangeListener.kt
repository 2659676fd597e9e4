package app.user

import android.content.SharedPreferences

/**
 * Reloads the session's user when the stored user changes.
 */
class PreferenceChangeListener(private val provider: UserSessionViewModel) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == provider.userKey) {
            provider.reload()
        }
    }
}
