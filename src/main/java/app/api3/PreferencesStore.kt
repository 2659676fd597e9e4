/*
 * Writes single values into the preferences file named after the package, choosing the typed
 * setter from the value's runtime type.
 */
package app.api3

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("${context.packageName}_preferences", 0)

    /**
     * Each call opens its own editor and applies asynchronously; null, Double or any other type
     * throws RuntimeException.
     */
    fun put(value: Any?, key: String?) {
        when(value) {
            is Boolean -> this.preferences.edit().putBoolean(key, value).apply()
            is String -> this.preferences.edit().putString(key, value).apply()
            is Int -> this.preferences.edit().putInt(key, value).apply()
            is Float -> this.preferences.edit().putFloat(key, value).apply()
            is Long -> this.preferences.edit().putLong(key, value).apply()
            else -> throw RuntimeException("not implemented yet")
        }
    }
}
