package eu.galdarex.bgrouplibrary.activities.userconsent

import app.callbacks4.ResultCallback
import eu.galdarex.bgrouplibrary.data.userconsent.ConsentLanguageChangeStatus

/**
 * Consent data of the consent screen is loaded for the company's language. The consent SDK's own
 * banner is not part of this build (see README), so no choice can be collected here: the screen
 * is closed through the same result handler the banner would call, with no consents given.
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
        if (!activity.isFinishing) {
            ResultCallback(activity, 5).invoke(null)
        }
    }
}
