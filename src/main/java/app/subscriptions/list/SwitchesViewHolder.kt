/*
 * Holds the switches row of the subscription details list and finds its views by id. bindViews
 * must run before anything reads switchTerms, switchMail, description or submitButton, since those
 * are lateinit; DetailsClickListener reads both switches when clicked. A layout that lacks any
 * required view makes bindViews throw, naming the first missing id.
 */
package app.subscriptions.list

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ActionPanelBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable

open class SwitchesViewHolder(
        val adapter: SubscriptionDetailsAdapter,
        view: View
) : RecyclerView.ViewHolder(view) {

    lateinit var mItem: SwitchesItem
    lateinit var switchTerms: SwitchCompat
    lateinit var switchMail: SwitchCompat
    lateinit var description: TextViewLocalizable
    lateinit var submitButton: SimpleProgressButton

    open fun bindViews() {
        val view = itemView
        // Look up each required view; the first missing one is reported
        var missingId = R.id.btn_subscription_switches
        val button = ViewBindings.findChildViewById<SimpleProgressButton>(view, R.id.btn_subscription_switches)
        if (button != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.switch_mail
                val mailSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_mail)
                if (mailSwitch != null) {
                    missingId = R.id.switch_terms
                    val termsSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_terms)
                    if (termsSwitch != null) {
                        missingId = R.id.tv_mail_label
                        // The mail label is only checked for presence; no field keeps it.
                        if (ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.tv_mail_label) != null) {
                            missingId = R.id.tv_terms
                            val text = ViewBindings.findChildViewById<TextViewLocalizable>(view, R.id.tv_terms)
                            if (text != null) {
                                ActionPanelBinding(view as ConstraintLayout, button, divider, mailSwitch, termsSwitch, text, 4)
                                // Only the four lateinit fields are set here, and the return skips
                                // the throw below.
                                description = text
                                switchTerms = termsSwitch
                                switchMail = mailSwitch
                                submitButton = button
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
