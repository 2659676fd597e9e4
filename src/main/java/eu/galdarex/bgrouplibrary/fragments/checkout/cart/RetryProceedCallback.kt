/*
 * A proceed callback for the failed case, which shows a network error dialog instead of
 * proceeding.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper

/**
 * Passes null view and user because its invoke never proceeds with them.
 */
class RetryProceedCallback (cartFragment: CartFragment) : ProceedCallback(cartFragment, null, null) {

    override fun invoke() {
        // failed
        cartFragment.hideProgressIndicator()
        ErrorDialogHelper.showErrorDialog(
                cartFragment.context,
                null,
                LocalizationManager.localizeWithArgs("common_network_error").toString()
        ) {
            // RETRY clicks the checkout button again, CLOSE refreshes the fragment, and any other
            // action does nothing.
            if (it == ErrorDialogHelper.DialogAction.RETRY) {
                cartFragment.checkout.callOnClick()
            } else if (it == ErrorDialogHelper.DialogAction.CLOSE) {cartFragment.refresh()}
        }
    }
}
