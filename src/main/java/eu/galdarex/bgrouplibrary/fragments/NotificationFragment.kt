/*
 * Shows a settings panel with a button that opens the system's notification settings for this app.
 * onCreateView checks that the button, title, description and separator views all exist before it
 * builds the binding and wires up the button.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActionPanelBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.TextViewFont
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

class NotificationFragment : UserAwareFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so its root layout parameters are not resolved
        // against any container.
        val view = inflater.inflate(R.layout.fragment_settings_notification, null, false)

        // Bind the layout; the id of the first missing view is reported
        var missingId = R.id.btn_notification_settings
        // Each step sets missingId before its lookup, so whichever lookup fails first determines
        // the id in the exception message.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_notification_settings)
        if (button != null) {
            missingId = R.id.tv_notification_title
            if (ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.tv_notification_title) != null) {
                missingId = R.id.tv_notification_description
                if (ViewBindings.findChildViewById<TextViewFont>(view, R.id.tv_notification_description) != null) {
                    missingId = R.id.separator
                    val childView = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    if (childView != null) {
                        // The title and description are only checked for presence, and the binding
                        // keeps the root, button and separator.
                        val b = ActionPanelBinding(view as ConstraintLayout, button, childView)
                        setViewBinding(b)

                        button.text = LocalizationManager.localize("settings_push_notifications_button").toString()
                        // Opens the system notification settings of this app
                        button.setOnClickListener { onSettingsButtonClick(this, it) }

                        return b.root
                    }
                }
            }
        }
        // This is reached whenever any of the four lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /** Opens the system notification settings of this app. */
        @JvmStatic
        fun onSettingsButtonClick(fragment: NotificationFragment, view: View) {
            val c = fragment.context
            // Does nothing when the fragment is not attached to a context.
            if (c != null) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // The package extra tells the settings screen which app's notification settings to
                // open.
                intent.putExtra("android.provider.extra.APP_PACKAGE", c.packageName)
                ContextCompat.startActivity(c, intent, null)
            }
        }
    }
}
