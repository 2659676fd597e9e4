/*
 * Zero-argument provider reading shared SdkState: kind 0 returns its policy, any other kind the
 * current flow value cast to SettingsSource.
 */
package app.switches

import app.response.SettingsSource
import app.consent11.SdkState

class ThemeProvider(
    private val classIndex: Int,
    private val useCompose: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val retVal: Any?

        when(useCompose) {
            0 -> { retVal = SdkState.policy }
            else -> { retVal = SdkState.flow.value as SettingsSource? }
        }
        return retVal
    }

    companion object {
        /**
         * CONFIG and THEME are shared instances, one per kind.
         */
        @JvmField
        val CONFIG = ThemeProvider(0, 0)

        @JvmField
        val THEME = ThemeProvider(0, 1)
    }
}
