/*
 * One click listener class serves two roles chosen by type: 0 sends the click to
 * CartCostCenterFragment.handleViewClick, and every other value to handleOtherViewClick, each time
 * with both held fragments and the clicked view.
 */
package app.cart3;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CommonCartFragment;

public final class CartCostCenterClickListener implements View.OnClickListener {
    public final int type;
    public final CartCostCenterFragment fragment;
    public final CommonCartFragment commonFragment;

    public CartCostCenterClickListener(CartCostCenterFragment cartCostCenterFragment, CommonCartFragment commonCartFragment, int type) {
        this.type = type;
        this.fragment = cartCostCenterFragment;
        this.commonFragment = commonCartFragment;
    }

    @Override
    public final void onClick(View view) {
        // type is fixed at construction, so a given instance always takes the same branch.
        switch (this.type) {
            case 0:
                CartCostCenterFragment.handleViewClick(this.fragment, this.commonFragment, view);
                return;
            default:
                CartCostCenterFragment.handleOtherViewClick(this.fragment, this.commonFragment, view);
                return;
        }
    }
}
