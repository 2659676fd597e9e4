package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import app.cart3.CartFragmentHolder;
import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;

/**
 * Answer of the network-error dialog shown instead of proceeding with the cart: RETRY tries to
 * proceed again with the holder's view and user; CLOSE and CANCEL leave the cart as it is.
 */
public final class DialogCallback implements ResultCallback {
    public final CartFragmentHolder holder;

    public DialogCallback(CartFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(DialogResult result) {
        if (result == DialogResult.RETRY && holder.fragment != null) {
            holder.fragment.proceedWithCart(holder.view, holder.user);
        }
    }
}
