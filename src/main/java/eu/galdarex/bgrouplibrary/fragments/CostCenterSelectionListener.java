/*
 * Reacts to item selection in the cost-center management screen's lists, with one instance per
 * list: selector 0 handles cost centers, 1 cost objects and any other value purchase reasons. Each
 * case casts the selected item, tells the matching adapter which item changed, and for a cost
 * center also updates the cost-object adapter for that center.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;

public final class CostCenterSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int selector;
    public final CostCenterManagementFragment costCenterFragment;

    public CostCenterSelectionListener(CostCenterManagementFragment fragment, int selector) {
        this.selector = selector;
        this.costCenterFragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View v, int pos, long id) {
        switch (selector) {
            case 0:
                // The cast requires the adapter view to hold CostCenter items; a selector that
                // does not match its list throws ClassCastException here or in the other cases.
                CostCenter selectedCenter = (CostCenter) parent.getItemAtPosition(pos);
                costCenterFragment.costCenterAdapter.notifyItemChanged(selectedCenter);
                // Runs after the center adapter is notified, so the cost-object list follows the
                // center that was just chosen.
                costCenterFragment.updateCostObjectAdapter(selectedCenter);
                return;
            case 1:
                CostObject selectedObject = (CostObject) parent.getItemAtPosition(pos);
                costCenterFragment.costObjectAdapter.notifyItemChanged(selectedObject);
                return;
            default:
                PurchaseReason selectedReason = (PurchaseReason) parent.getItemAtPosition(pos);
                costCenterFragment.purchaseReasonAdapter.notifyItemChanged(selectedReason);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Clearing the selection leaves every adapter unchanged, whatever the selector.
        switch (selector) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
