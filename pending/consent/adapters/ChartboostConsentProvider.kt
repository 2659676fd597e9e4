/*
 * Sends consent to the Chartboost SDK. A CCPA call sets only the sale opt-in; otherwise the same
 * flag goes out as both GDPR and LGPD consent. The result is true on success and false after
 * report on any exception.
 */
package consent.adapters

import android.content.Context
import app.logging.AppLogger
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.CCPA
import com.chartboost.sdk.privacy.model.GDPR
import com.chartboost.sdk.privacy.model.LGPD
import consent.ConsentVendor

class ChartboostConsentProvider(
    private val settings: AppLogger,
    private val context: Context?
) : ConsentVendor() {

    companion object {
        fun setCcpaConsent(context: Context, consent: Boolean) {
            // true maps to OPT_IN_SALE, false to OPT_OUT_SALE.
            val consent = if (consent) CCPA.CCPA_CONSENT.OPT_IN_SALE else CCPA.CCPA_CONSENT.OPT_OUT_SALE
            Chartboost.addDataUseConsent(context, CCPA(consent))
        }

        fun setGdprConsent(context: Context, consent: Boolean) {
            // true maps to BEHAVIORAL, false to NON_BEHAVIORAL.
            val consent = if (consent) GDPR.GDPR_CONSENT.BEHAVIORAL else GDPR.GDPR_CONSENT.NON_BEHAVIORAL
            Chartboost.addDataUseConsent(context, GDPR(consent))
        }

        fun setLgpdConsent(context: Context, consent: Boolean) {
            Chartboost.addDataUseConsent(context, LGPD(consent))
        }
    }

    override fun getLogger() = settings
    override fun getName() = "Chartboost"
    override fun setConsent(consent: Boolean, isCcpa: Boolean) = try {
        // Throws ClassNotFoundException when the SDK is absent at runtime, which the catch turns
        // into false before any consent call.
        Class.forName("com.chartboost.sdk.Chartboost")
        // A null context throws NullPointerException here, also caught and reported as false.
        val context = this.context!!
        if (isCcpa) {
            setCcpaConsent(context, consent)
        } else {
            setGdprConsent(context, consent)
            setLgpdConsent(context, consent)
        }
        true
    } catch (e: Exception) {
        report(e)
        false
    }
}
