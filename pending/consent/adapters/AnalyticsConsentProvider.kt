/*
 * Passes one consent flag to Crashlytics or to Firebase Analytics, depending on the constructor's
 * kind. Kind 0 switches Crashlytics collection on or off. Every other kind turns the flag into
 * GRANTED or DENIED for four Analytics consent types. It applies them through one Analytics
 * instance that all providers in the process share. Both paths return true on success; on any
 * exception they pass it to report and return false.
 */
package consent.adapters

import app.logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import consent.ConsentVendor

class AnalyticsConsentProvider(
        private val settings: AppLogger,
        private val kind: Int

) : ConsentVendor() {

    override fun getLogger() = when (kind) {
        0 -> settings
        else -> settings
    }

    /**
     * Only kind 1 yields "Firebase"; all other kinds, including 0, yield "Crashlytics".
     */
    override fun getName() = when (kind) {
        1 -> "Firebase"
        else -> "Crashlytics"
    }

    override fun setConsent(consent: Boolean, isCcpa: Boolean) = when (kind) {
        0 -> try {
            // The component lookup can give null; the elvis throws, so that case ends in the catch
            // and returns false rather than true.
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)?.also {
                it.setCrashlyticsCollectionEnabled(consent)
            } ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            true
        } catch (e: Exception) {
            report(e)
            false
        }
        else -> try {
            val googleAdUserConsent = FirebaseAnalytics.ConsentType.AD_USER_DATA
            val googleAdPersonalizationConsent = FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
            // This shadows the Boolean parameter, so from here on consent is a ConsentStatus; for
            // example, false becomes DENIED on all four types.
            val consent = if (consent) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            }

            val googleConsentMap = mutableMapOf(
                    Pair(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consent),
                    Pair(FirebaseAnalytics.ConsentType.AD_STORAGE, consent))
            googleConsentMap.put(googleAdUserConsent, consent)
            googleConsentMap.put(googleAdPersonalizationConsent, consent)

            // Lazily create the shared analytics instance
            if (analytics == null) {
                // Double-checked locking: the outer test skips the lock once the instance exists,
                // the inner test stops two threads that both saw null from each creating one, and
                // @Volatile makes the write visible.
                synchronized(lock) {
                    if (analytics == null) {
                        val app = FirebaseApp.getInstance()
                        app.applicationContext
                        analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                    }
                }
            }
            // The non-null assertion holds because the block above has either assigned the
            // instance or thrown into the catch.
            analytics!!.setConsent(googleConsentMap)

            true
        } catch (e: Exception) {
            report(e)
            false
        }
    }

    /**
     * This state lives on the companion, so every provider instance shares it.
     */
    private companion object {
        // Shared analytics instance, created once under the lock.
        @Volatile
        var analytics: FirebaseAnalytics? = null
        val lock = Any()
    }
}
