/*
 * Binds a CartCostCenterBulkEditFragment to two callback roles: generic actions forward to
 * handleActionCallback, and toolbar menu clicks go to handleMenuItemClick. That handler's boolean
 * is returned unchanged, so the toolbar learns whether the click was consumed.
 */
package app.cart3;

import android.view.MenuItem;

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterBulkEditFragment;
import eu.galdarex.bgrouplibrary.tools.ActionCallback;

import androidx.appcompat.widget.Toolbar;

public final class CostCenterBulkEditMenuListener implements ActionCallback,
        Toolbar.OnMenuItemClickListener {
    public final CartCostCenterBulkEditFragment fragment;

    public CostCenterBulkEditMenuListener(CartCostCenterBulkEditFragment cartCostCenterBulkEditFragment) {
        this.fragment = cartCostCenterBulkEditFragment;
    }

    @Override
    public void onAction() {
        CartCostCenterBulkEditFragment.handleActionCallback(this.fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return CartCostCenterBulkEditFragment.handleMenuItemClick(this.fragment, menuItem);
    }
}
