/*
 * Click listener whose constructor type picks one of two static handlers on
 * CartCostCenterBulkEditFragment: 0 goes to handleViewClick and any other value to
 * handleOtherViewClick, each given the fragment and the clicked view. The bulk-edit adapter
 * attaches one such instance to every header's select-all link.
 */
package app.cart3;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterBulkEditFragment;

public final class CostCenterBulkEditClickListener implements View.OnClickListener {
    public final int type;
    public final CartCostCenterBulkEditFragment fragment;

    public CostCenterBulkEditClickListener(CartCostCenterBulkEditFragment cartCostCenterBulkEditFragment, int type) {
        this.type = type;
        this.fragment = cartCostCenterBulkEditFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CartCostCenterBulkEditFragment.handleViewClick(this.fragment, view);
                return;
            default:
                CartCostCenterBulkEditFragment.handleOtherViewClick(this.fragment, view);
                return;
        }
    }
}
