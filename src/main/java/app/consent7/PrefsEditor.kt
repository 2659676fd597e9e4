/*
 * Writes or removes one SharedPreferences string key per call, committed asynchronously through
 * apply.
 */
package app.consent7

import android.content.SharedPreferences

class PrefsEditor(val prefs: SharedPreferences) {

    fun removePref(key: String?) {
        prefs.edit().remove(key).apply()
    }

    fun putPref(key: String?, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
