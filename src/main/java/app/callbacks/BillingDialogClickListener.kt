/*
 * Handles the buttons of the billing address dialog. Mode 0 offers to write an email to the
 * address in the activity's emailLazy, and any other mode opens the dialer for its phoneLazy
 * number. Each branch dismisses the dialog before acting, so it closes even when nothing is
 * launched.
 */
package app.callbacks

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.common2.CommonUtils
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.activities.BillingAddressTileDialogActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class BillingDialogClickListener(val activity: BillingAddressTileDialogActivity, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                dialog?.dismiss()
                // A null address launches nothing, and no chooser appears.
                val emailAddress = activity.emailLazy.value as String?
                try {
                    if (emailAddress != null) {
                        val emailSubject = LocalizationManager.localize("tile_billing_address_dialog_email_subject_customer_service").toString()
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        // The message/rfc822 type limits the chooser to apps that handle email.
                        emailIntent.type = "message/rfc822"
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                        // The subject is attached only when its localized text is non-blank.
                        if (emailSubject != null && !emailSubject.isBlank()) {
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                        }
                        BaseDecoder.startActivityOrForward(activity, Intent.createChooser(emailIntent, ""))
                    }
                } catch (e: ActivityNotFoundException) {
                    // When no app can take the intent, a localized error dialog is shown instead.
                    CommonUtils.showErrorDialog(activity, LocalizationManager.localize("email_app_not_found_error_title").toString(), LocalizationManager.localize("email_app_not_found_error_message").toString(), null, null, null, null, null, null, null, true)
                }
            }
            else -> {
                dialog?.dismiss()
                val phoneNumber = activity.phoneLazy.value as String?
                try {
                    // A null or blank number launches nothing.
                    if (phoneNumber != null) {
                        if (!phoneNumber.isBlank()) {
                            // ACTION_DIAL opens the dialer with the number filled in but places no
                            // call.
                            val dialIntent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                            BaseDecoder.startActivityOrForward(activity, dialIntent)
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // A missing dialer only prints the stack trace, and the user sees no message.
                    e.printStackTrace()
                }
            }
        }
    }
}
