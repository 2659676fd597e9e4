/*
 * Gathers several callback interfaces into one object bound to a CartFragment. Swipe-to-refresh,
 * dialog results and generic action callbacks each forward at once to a matching static
 * CartFragment handler, together with the fragment. The object keeps no state beyond the fragment,
 * so one instance can be registered in every role.
 */
package app.cart3;

import app.gift.ViewMarker;

import app.ui.common.DialogResult;
import app.ui.common.ResultCallback;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.tools.ActionCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CartFragmentListener implements SwipeRefreshLayout.OnRefreshListener, ResultCallback,
        ViewMarker, ActionCallback {
    public final CartFragment fragment;

    public CartFragmentListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onAction() {
        CartFragment.handleActionCallback(this.fragment);
    }

    @Override
    public void onRefresh() {
        CartFragment.handleListenerCallback(this.fragment);
    }

    @Override
    public void onResult(DialogResult dialogResult) {
        CartFragment.handleDialogResult(this.fragment, dialogResult);
    }
}
