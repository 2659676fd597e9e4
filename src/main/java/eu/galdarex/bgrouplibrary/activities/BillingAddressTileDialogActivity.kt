/*
 * Shows a two-button alert built on the inherited dialogBuilder, taking title and message from
 * titleText and messageText and wiring click, dismiss and show listeners that each receive this
 * activity. Both buttons get the same listener type, told apart only by the index 0 or 1, and the
 * show listener is attached before show() so it is in place when the dialog appears.
 */
package eu.galdarex.bgrouplibrary.activities

import app.callbacks.BillingDialogClickListener
import app.callbacks.BillingDialogShowListener
import app.callbacks.BillingExtraProvider
import app.lambdas.DialogCancelListener
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class BillingAddressTileDialogActivity : DialogActivity() {
    /**
     * Both fields are evaluated only on first access, each by the provider with its own index.
     */
    val emailLazy = lazy(BillingExtraProvider(this, 0))
    val phoneLazy = lazy(BillingExtraProvider(this, 1))

    override fun showAlert() {
        dialogBuilder.setTitle(titleText)
            .apply {
                // message and cancel listener are written straight into the builder's params
                setMessage(messageText)
                setOnDismissListener(DialogCancelListener(this@BillingAddressTileDialogActivity, 1))
            }
            .setPositiveButton(
                LocalizationManager.localize("tile_billing_address_dialog_button_send_email")
                    .toString(),
                BillingDialogClickListener(this, 0)
            )
            .setNegativeButton(
                LocalizationManager.localize("tile_billing_address_dialog_button_call_customer_service")
                    .toString(),
                BillingDialogClickListener(this, 1)
            )
        val dialog = dialogBuilder.create()
        dialog.setOnShowListener(BillingDialogShowListener(dialog, this))
        dialog.show()
    }
}
