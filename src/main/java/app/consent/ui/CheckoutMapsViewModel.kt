package app.consent.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import app.api3.PreferencesStore
import eu.galdarex.bgrouplibrary.activities.userconsent.UserConsentActivity
import com.usercentrics.sdk.UsercentricsServiceConsent
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsent
import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes
import eu.galdarex.bgrouplibrary.repository.ConsentRepository

/**
 * The user's consent to third-party content (YouTube videos, maps) and to analytics and Crashlytics.
 * Choices are kept in the app's preferences under "<TYPE>_ALLOWED", as ConsentRepository stores them; the consent screen
 * (UserConsentActivity) is where the user changes them.
 */
class CheckoutMapsViewModel(application: Application) : AndroidViewModel(application) {

    private val store = PreferencesStore(application)

    /**
     * Only types with a stored choice are in the map, so a missing key means no consent yet.
     */
    fun getAllConsentTypes(vararg types: CustomConsentTypes): Map<CustomConsentTypes, Boolean> {
        val prefs = store.preferences
        return types.filter { prefs.contains(key(it)) }
            .associateWith { prefs.getBoolean(key(it), false) }
    }

    /**
     * Applies the choices the consent screen hands back (ConsentRepository stores each and switches
     * analytics and Crashlytics to match). A service is told by its name, e.g. "Google Analytics
     * for Firebase" is ANALYTICS; services of no type are left alone.
     */
    fun updateConsents(consents: List<UsercentricsServiceConsent>?) {
        val repository = ConsentRepository(getApplication())
        consents?.forEach { consent ->
            val name = consent.dataProcessor.uppercase().replace(" ", "")
            repository.applyConsent(CustomConsent(CustomConsentTypes.values().firstOrNull { name.contains(it.name) }, consent.status))
        }
    }

    companion object {
        private fun key(type: CustomConsentTypes) = "${type.name}_ALLOWED"

        /**
         * Opens the consent screen, where the user can allow or refuse the third-party services.
         */
        @JvmStatic
        fun openSettings(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, UserConsentActivity::class.java))
        }

        /**
         * Side menu and settings entry: opens the same consent screen.
         */
        @JvmStatic
        fun bind(context: Context) = openSettings(context)
    }
}
