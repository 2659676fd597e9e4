// Stand-in for the consent SDK (Usercentrics), which no registry serves: its banner. The SDK shows
// the services of the app's consent settings (loaded from its server for the app's settings id)
// with the choices to accept or deny them; this stand-in shows a plain dialog with "accept all"
// and "deny all" for the services below and hands the choice to the callback the app registers.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context, val settings: BannerSettings?) {

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle("Privacy Settings")
            .setItems(SERVICES, null)
            .setCancelable(false)
            .setPositiveButton("Accept All") { _, _ -> callback(response(UsercentricsUserInteraction.ACCEPT_ALL)) }
            .setNegativeButton("Deny All") { _, _ -> callback(response(UsercentricsUserInteraction.DENY_ALL)) }
            .show()
    }

    private fun response(interaction: UsercentricsUserInteraction) = UsercentricsConsentUserResponse(
        SERVICES.map { UsercentricsServiceConsent(it, interaction == UsercentricsUserInteraction.ACCEPT_ALL, it) },
        interaction,
        "",
    )

    private companion object {
        // The services the app asks consent for (its CustomConsentTypes).
        val SERVICES = arrayOf("YouTube Video", "Google Maps", "Google Analytics for Firebase", "Firebase Crashlytics")
    }
}
