/*
 * Handles a settings click: mode 0 sets up the maps consent view model for the context, and any
 * other mode opens the privacy policy in a web view with a localized title.
 */
package app.cms

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.consent.ui.CheckoutMapsViewModel
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.activities.WebViewActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class SettingsClickListener : View.OnClickListener {
    val type: Int
    val context: Context

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Mode 0 needs a context that is also a ViewModelStoreOwner; otherwise this cast
                // throws ClassCastException.
                val owner = context as ViewModelStoreOwner
                ViewModelProvider(owner).get(CheckoutMapsViewModel::class.java)
                CheckoutMapsViewModel.bind(context)
            }

            else -> { // open_webview
                // The title is looked up at click time, so it follows the current localization.
                val privacyTitle = LocalizationManager.localize("tracking_screen_privacy_policy").toString()
                val mapMyWebView = WebViewActivity.createIntent(context, "privacy", "common_sidemenu_privacy", privacyTitle, true)
                BaseDecoder.startActivityOrForward(context, mapMyWebView)
            }
        }
    }

    public constructor(context: Context, type: Int) {
        this.type = type
        this.context = context
    }
}
