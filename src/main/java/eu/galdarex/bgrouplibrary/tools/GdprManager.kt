/*
 * Keeps the tracking consent, and whether the consent dialog was shown, in private shared
 * preferences, and passes the consent on to tracking. With a null context, every read returns
 * false and every write is dropped. showUserConsentDialog never sets the shown flag, so
 * markUserConsentDialogAsShown must be called before the dialog stops appearing.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager

class GdprManager(private val context: Context?) {

    private val tag: String = this::class.java.simpleName
    private val prefs: SharedPreferences? by lazy {
        context?.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)
    }

    fun showUserConsentDialog(supportedFragmentManager: FragmentManager?) {
        if (!wasUserConsentDialogAlreadyShown() && supportedFragmentManager != null) {
            UserConsentTrackingDialog().show(supportedFragmentManager, tag)
        }
    }

    fun turnOnOffTrackingAndSaveToPrefs(turnOn: Boolean) {
        prefs?.edit()?.putBoolean("DATA_PRIVACY", turnOn)?.apply()
        TrackingManager.changeTrackingState(turnOn)
    }

    fun isDataPrivacyChecked() = prefs?.getBoolean("DATA_PRIVACY", false) ?: false

    private fun wasUserConsentDialogAlreadyShown() = prefs?.getBoolean("WAS_USER_CONSENT_DIALOG_SHOWN", false) ?: false

    fun markUserConsentDialogAsShown() = prefs?.edit()?.putBoolean("WAS_USER_CONSENT_DIALOG_SHOWN", true)?.apply()
}
