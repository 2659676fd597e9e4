/*
 * Acts on the outcome of a dialog for a cart entry. When the user chooses retry, it asks the
 * captured CartFragment to replace the entry's successor product. The constructor captures the
 * fragment, product, order entry and StartStopCallback, and onResult passes them on unchanged.
 */
package app.cart2;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;

import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;
import app.checkout.entry.StartStopCallback;

public final class ReplaceSuccessorCallback implements ResultCallback {
    public final StartStopCallback successor;
    public final CartFragment cartFragment;
    public final Product product;
    public final OrderEntry orderEntry;

    public ReplaceSuccessorCallback(CartFragment cartFragment, Product product, OrderEntry orderEntry, StartStopCallback successor) {
        this.cartFragment = cartFragment;
        this.product = product;
        this.orderEntry = orderEntry;
        this.successor = successor;
    }

    @Override
    public final void onResult(DialogResult result) {
        // Only RETRY triggers the replacement, and every other result is ignored. A null fragment
        // is skipped quietly, so the callback does nothing if it was built without one.
        if (DialogResult.RETRY == result) {
            CartFragment cartFragment = this.cartFragment;
            if (cartFragment != null) {
                cartFragment.replaceSuccessor(this.product, this.orderEntry, this.successor);
            }
        }
    }
}
