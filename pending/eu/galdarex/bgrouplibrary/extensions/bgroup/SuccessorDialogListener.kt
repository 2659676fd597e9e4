/*
 * Turns failures from replacing a cart entry with its successor product into error dialogs, and
 * runs the replacement again when the user picks retry. It keeps the fragment, successor, entry
 * and replace listener so that a retry can repeat the same call. It passes itself to the dialog as
 * the action listener, so the user's choice comes back to onAction.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder
import eu.galdarex.bgrouplibrary.extensions.android.master
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper

class SuccessorDialogListener(
    private val cartFragment: CartFragment?,
    private val successor: Product?,
    private val orderEntry: OrderEntry?,
    private val successorReplaceListener: CartEntryViewHolder.SuccessorReplaceListener?): ErrorDialogHelper.DialogActionListener {
    /**
     * Only RETRY starts another replaceSuccessor call, with the same three arguments; any other
     * action is ignored here.
     */
    override fun onAction(action: ErrorDialogHelper.DialogAction) {
        if (action == ErrorDialogHelper.DialogAction.RETRY) {
            cartFragment?.replaceSuccessor(successor, orderEntry, successorReplaceListener)
        }
    }

    /**
     * No dialog is shown when the result or its status is null.
     */
    fun errorDialog(result: Repository.Result<*>?) {
        if (result?.status != null) {
            cartFragment?.master()?.showErrorDialog(result.status.error, this)
        }
    }

    /**
     * Wraps the callback's error list in an ErrorListError and adds the localized network-error
     * text; no dialog is shown when errors is null.
     */
    fun errorDialog(callback: AbstractCartEntryController.Callback?) {
        if (callback?.errors != null) {
            cartFragment?.master()?.showErrorDialog(
                Repository.ErrorListError(callback.errors),
                LocalizationManager.localizeWithArgs("common_network_error").toString(),
                this)
        }
    }
}
