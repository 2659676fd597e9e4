package eu.galdarex.bgrouplibrary.activities.userconsent

import androidx.core.content.ContextCompat
import app.callbacks4.ResultCallback
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.UsercentricsBanner
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus

/**
 * Consent data of the consent screen is loaded for the company's language; then the consent SDK's
 * banner is shown in the app's colours, and the user's choice comes back through ResultCallback 5,
 * which stores it and closes the screen.
 */
class ConsentLanguageResult(
    val activity: UserConsentActivity,
    val languageCode: String?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val status = value as ConsentLanguageChangeStatus?
        // A null status is handled the same as FAIL: the fallback language is used.
        if (status == null || status == ConsentLanguageChangeStatus.FAIL) {
            String.format(
                "Language code '%s' couldn't be assigned to the consent instance. The fallback language is used.",
                languageCode
            )
        }
        // The same colour is used for the background and the bar, and another one is shared by
        // the divider and the active tab.
        val style = GeneralStyleSettings(
            UserConsentActivity.resolveColor(activity, R.color.colorPrimaryContrast),
            ContextCompat.getColor(activity, R.color.colorWhite),
            ContextCompat.getColor(activity, R.color.colorWhite),
            ContextCompat.getColor(activity, R.color.color999),
            ContextCompat.getColor(activity, R.color.color999),
            ContextCompat.getColor(activity, R.color.consent_tab_inactive)
        )
        val banner = UsercentricsBanner(activity, BannerSettings(style))
        // The banner is shown only while the activity is not finishing; what it throws is caught.
        if (!activity.isFinishing) {
            try {
                banner.showSecondLayer { ResultCallback(activity, 5).invoke(it) }
            } catch (e: Throwable) {
            }
        }
    }
}
