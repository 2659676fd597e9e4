/*
 * Holds a fresh SettingsState and reports enabled only when that state's proxy exists and is
 * ready.
 */
package app.settings2

import app.di2.AppServices
import consent.SettingsState

class SettingsController(val settingsFacade: AppServices) {
    var state: SettingsState
    init {
        state = SettingsState()
    }
    fun isEnabled(): Boolean {
        val secondaryReader = state.proxy
        return secondaryReader?.isReady == true
    }
}
