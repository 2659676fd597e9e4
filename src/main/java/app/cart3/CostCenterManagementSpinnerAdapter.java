/*
 * Spinner adapter that lists every cost center of a CostCenterManagement, sorted by
 * CostCenter.COST_CENTER_COMPARATOR and shown with the checkout item layout. Selection prefers the
 * cost center whose code matches the fragment's orderEntryCostCenter, and otherwise falls back to
 * findDefaultCostCenterIndex.
 */
package app.cart3;

import app.ui2.CostCenterDefaultAdapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterManagementFragment;

import java.util.Collections;
import java.util.List;

public final class CostCenterManagementSpinnerAdapter extends CostCenterDefaultAdapter {
    public final CartCostCenterManagementFragment fragment;

    public CostCenterManagementSpinnerAdapter(CartCostCenterManagementFragment cartCostCenterManagementFragment, Context context) {
        super(context, 0);
        this.fragment = cartCostCenterManagementFragment;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.spinner_cost_center_item_checkout;
    }

    @Override
    public final void populate(CostCenterManagement costCenterManagement) {
        // Clearing first keeps repeated populate calls from stacking duplicates; Collections.sort
        // then reorders, in place, the list returned by getCostCenters before it is added.
        clear();
        List<CostCenter> costCenters = costCenterManagement.getCostCenters().getCostCenters();
        Collections.sort(costCenters, CostCenter.COST_CENTER_COMPARATOR);
        addAll(costCenters);
    }

    @Override
    public final void applySelection(AppCompatSpinner appCompatSpinner) {
        int selection;
        CartCostCenterManagementFragment cartCostCenterManagementFragment = this.fragment;
        if (cartCostCenterManagementFragment.orderEntryCostCenter != null) {
            String code = cartCostCenterManagementFragment.orderEntryCostCenter.getCode();
            if (code != null) {
                // Linear search by code over the adapter items; the first match sets the selection
                // and ends the method. For example, code "K2" at position 3 selects 3.
                for (int i = 0; i < getCount(); i++) {
                    CostCenter costCenter = (CostCenter) getItem(i);
                    if (costCenter != null && code.equals(costCenter.getCode())) {
                        appCompatSpinner.setSelection(i);
                        return;
                    }
                }
            }
            // Reached when no item has the code or the code is null.
            selection = findDefaultCostCenterIndex();
        } else {
            selection = findDefaultCostCenterIndex();
        }
        appCompatSpinner.setSelection(selection);
    }

    @Override
    public final int findDefaultCostCenterIndex() {
        // Looks up orderEntryCostCenter with equals in the management's own list, not in the
        // adapter items; when it is absent, indexOf gives -1 and the superclass default is used.
        int indexOf = this.management.getCostCenters().getCostCenters().indexOf(this.fragment.orderEntryCostCenter);
        if (indexOf < 0) {
            return super.findDefaultCostCenterIndex();
        }
        return indexOf;
    }
}
