package consent.adapters

import app.logging.Logger2
import com.google.firebase.analytics.FirebaseAnalytics
import ob.h_2
import app.collections2.w_2
import consent.ConsentVendor

class AnalyticsConsentProvider(
        private val settings: Logger2,
        private val kind: Int

) : ConsentVendor() {

    /**
     * Every kind uses the same logger.
     */
    override fun getLogger() = when (kind) {
        0 -> settings
        else -> settings
    }

    /**
     * Only kind 1 reports as Firebase; 0 and any other value report as Crashlytics.
     */
    override fun getName() = when (kind) {
        1 -> "Firebase"
        else -> "Crashlytics"
    }

    /**
     * Kind 0 sets the flag on the Crashlytics component; every other kind sets Google consent
     * modes. Failures are reported and return false.
     */
    override fun setConsent(consent: Boolean, isCcpa: Boolean) = when (kind) {
        0 -> try {
            // A missing component is turned into an exception so it is reported rather than
            // silently skipped.
            C4.g_2.c().b(K4.b_2::class.java)?.also {
                it.a.b(consent)
            } ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            true
        } catch (e: Exception) {
            report(e)
            false
        }
        else -> try {
            val googleAdUserConsent = D4.b_2.AD_USER_DATA
            val googleAdPersonalizationConsent = D4.b_2.AD_PERSONALIZATION
            // One granted or denied value is applied to all four consent types.
            val consent = if (consent) {
                D4.a_2.GRANTED
            } else {
                D4.a_2.DENIED
            }

            val googleConsentMap = w_2.H0(
                    h_2(D4.b_2.ANALYTICS_STORAGE, consent),
                    h_2(D4.b_2.AD_STORAGE, consent))
            googleConsentMap.put(googleAdUserConsent, consent)
            googleConsentMap.put(googleAdPersonalizationConsent, consent)

            // Lazily create the shared analytics instance
            if (G4.a_2.a == null) {
                // The second null test inside the lock stops two threads from both creating the
                // instance.
                synchronized(G4.a_2.b) {
                    if (G4.a_2.a == null) {
                        val app = C4.g_2.c()
                        app.a()
                        G4.a_2.a = FirebaseAnalytics.getInstance(app.a)
                    }
                }
            }
            // Non-null here, set just above or by an earlier call.
            G4.a_2.a!!.setConsent(googleConsentMap)

            true
        } catch (e: Exception) {
            report(e)
            false
        }
    }

}
