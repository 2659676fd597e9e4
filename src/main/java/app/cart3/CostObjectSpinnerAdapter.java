/*
 * Spinner adapter for cost objects on the cart cost center management screen, shown with the
 * checkout item layout. populate adds no items here. applySelection tries to select the cost
 * object whose id equals the code of the fragment's orderEntryCostCenter, and otherwise falls back
 * to that cost center's own selected cost object.
 */
package app.cart3;

import app.ui2.CostCenterSpinnerAdapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObjects;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterManagementFragment;

import java.util.Iterator;

public final class CostObjectSpinnerAdapter extends CostCenterSpinnerAdapter {
    public final CartCostCenterManagementFragment fragment;

    public CostObjectSpinnerAdapter(CartCostCenterManagementFragment cartCostCenterManagementFragment, Context context) {
        super(context);
        this.fragment = cartCostCenterManagementFragment;
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.spinner_cost_center_item_checkout;
    }

    /**
     * Empty, so calling populate leaves the adapter's items as they are.
     */
    @Override
    public final void populate(CostCenterManagement costCenterManagement) {
    }

    @Override
    public final void applySelection(AppCompatSpinner appCompatSpinner) {
        int selection;
        CartCostCenterManagementFragment cartCostCenterManagementFragment = this.fragment;
        // With no cost center on the fragment, the method returns and the spinner selection is
        // left unchanged.
        if (cartCostCenterManagementFragment.orderEntryCostCenter != null) {
            String code = cartCostCenterManagementFragment.orderEntryCostCenter.getCode();
            if (code != null) {
                // Walks all cost centers in order and, inside each, its cost objects, comparing
                // each object's id with the cost center code; the first hit wins.
                Iterator<CostCenter> centerIterator = this.management.getCostCenters().getCostCenters().iterator();
                while (true) {
                    if (centerIterator.hasNext()) {
                        CostCenter costCenter = centerIterator.next();
                        CostObjects costObjects = costCenter.getCostObjects();
                        Iterator<CostObject> objectIterator = costObjects.getCostObjects().iterator();
                        while (true) {
                            if (objectIterator.hasNext()) {
                                CostObject costObject = objectIterator.next();
                                // getId is dereferenced, so each cost object visited needs a
                                // non-null id.
                                if (costObject.getId().equals(code)) {
                                    // The index is the object's position within its own cost
                                    // center's list, not a position across all cost centers. For
                                    // example, the third object of the second cost center selects
                                    // position 2.
                                    int indexOf = costObjects.getCostObjects().indexOf(costObject);
                                    appCompatSpinner.setSelection(indexOf);
                                    return;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            // Fallback when nothing matched or the code is null: the position of the cost center's
            // selected cost object within its own list, or -1 when it is not in that list.
            selection = cartCostCenterManagementFragment.orderEntryCostCenter.getCostObjects().getCostObjects().indexOf(cartCostCenterManagementFragment.orderEntryCostCenter.getCostObjectSelected());
        } else {
            return;
        }
        appCompatSpinner.setSelection(selection);
    }
}
