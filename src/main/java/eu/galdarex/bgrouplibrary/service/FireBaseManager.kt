/*
 * Sets up a named secondary FirebaseApp whose options depend on the ApiClient environment. It
 * registers or drops push messaging for that app based on the sales company's country. The app is
 * created once in the constructor, but the companion functions reach it through ApiClient.instance
 * rather than through this object. startStopNotificationFrance works on a new thread: for France
 * it fetches and stores the messaging token, and otherwise it deletes the token.
 */
package eu.galdarex.bgrouplibrary.service

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany

import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils

class FireBaseManager constructor(val context: Context) {
    val firebaseAppBernerFrance: FirebaseApp

    init {
        val flavor = ApiClient.environment
        val options = buildOptions(flavor)
        // Firebase throws if an app named "France" already exists, so constructing this class
        // twice in one process fails.
        firebaseAppBernerFrance = FirebaseApp.initializeApp(context, options, "France")

    }

    private fun buildOptions(flavor: String): FirebaseOptions {
        val builder = FirebaseOptions.Builder()
        // Any environment value other than the three listed falls through to the default
        // application id. Only the id varies; the other options are shared.
        when (flavor) {
            "dev" -> builder.setApplicationId("YOUR_FIREBASE_APP_ID_DEV")
            "development" -> builder.setApplicationId("YOUR_FIREBASE_APP_ID_DEVELOPMENT")
            "qa" -> builder.setApplicationId("YOUR_FIREBASE_APP_ID_QA")
            else -> builder.setApplicationId("YOUR_FIREBASE_APP_ID")
        }
        builder.setApiKey("YOUR_FIREBASE_API_KEY")
            .setGcmSenderId("YOUR_GCM_SENDER_ID")
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
        return builder.build()
    }

    fun getFireBaseApp(salesCompany: SalesCompany?): FirebaseApp? {
        // A null company counts as France here. The check is case-sensitive, unlike isFrance, so
        // "fr" yields null.
        return if (salesCompany == null || COUNTRY_CODE_FRANCE == salesCompany.countryCode) {
            firebaseAppBernerFrance
        } else {
            null
        }
    }


    companion object RegisteringFireBase {

        fun isFranceSenderId(senderId: String?): Boolean {
            return ApiClient.instance.firebaseAppBernerFrance?.options?.gcmSenderId == senderId
        }

        fun startNotificationGlobal(bgroupServiceHelper: BgroupServiceHelper?) {

            // Registration is skipped when no helper is given or no user is logged in.
            if (bgroupServiceHelper != null && ApiClient.isLoggedIn()) {
                bgroupServiceHelper.registerWithFirebase()
            }
        }


        fun startStopNotificationFrance(salesCompany: SalesCompany?) {

            Thread {

                val firebase = ApiClient.instance.firebaseAppBernerFrance
                val firebaseMessaging = firebase.get(FirebaseMessaging::class.java)
                if (isFrance(salesCompany)) {
                    val token = firebase.options.gcmSenderId
                    // Both branches need a non-empty sender id before they touch the token.
                    if (token.isNullOrEmpty().not()) {
                        firebaseMessaging.token.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                task.result?.let {
                                    // Failed or blank token results are dropped, so any previously
                                    // saved value stays.
                                    if (it.isNotBlank()) {

                                        SharedPreferencesUtils.FirebaseTokenStorage.save(
                                            "FIREBASE_TOKEN_FR",
                                            it
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {

                    val token = firebase.options.gcmSenderId
                    if (token.isNullOrEmpty().not()) {
                        firebaseMessaging.deleteToken()
                    }
                }
            }.start()
        }

        fun isFrance(salesCompany: SalesCompany?): Boolean {
            // The comparison ignores case, and a null company or null country code gives false.
            return COUNTRY_CODE_FRANCE.equals(salesCompany?.countryCode, true)
        }

    }
}
