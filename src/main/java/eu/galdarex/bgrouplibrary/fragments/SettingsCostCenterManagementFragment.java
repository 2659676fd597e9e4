/*
 * Read-only cost center settings screen that supplies its spinner adapters and, after each load,
 * tells a parent SettingsFragment whether cost center management is active and whether its menu
 * entry should be enabled. The parent link is set only when the parent is a SettingsFragment, and
 * it is cleared on detach.
 */
package eu.galdarex.bgrouplibrary.fragments;

import eu.galdarex.bgrouplibrary.utils.UserUtils;

import app.ui2.CostCenterDefaultAdapter;
import app.ui2.CostCenterSpinnerAdapter;
import app.ui2.PurchaseReasonAdapter;

import android.os.Bundle;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;

public class SettingsCostCenterManagementFragment extends CostCenterManagementFragment {
    private SettingsFragment mParent;

    @Override
    public CostCenterSpinnerAdapter createCostCenterAdapter() {
        return new CostCenterDefaultAdapter(getContext(), 0);
    }

    @Override
    public CostCenterSpinnerAdapter createCostObjectAdapter() {
        return new CostCenterDefaultAdapter(getContext(), 1);
    }

    @Override
    public CostCenterSpinnerAdapter createPurchaseReasonAdapter() {
        return new PurchaseReasonAdapter(getContext());
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getParentFragment() != null && getParentFragment() instanceof SettingsFragment) {
            mParent = (SettingsFragment) getParentFragment();
        }
    }

    @Override
    public void onDataLoaded(CostCenterManagement costCenterManagement) {
        super.onDataLoaded(costCenterManagement);
        if (mParent != null) {
            // Active needs a positive getKsm and the active flag. The menu entry also needs
            // UserUtils validation. Example: getKsm 3, active, validation fails gives active true
            // with the menu entry disabled. A null result gives false for both.
            boolean hasCostCenters = costCenterManagement != null && costCenterManagement.getKsm() > 0;
            boolean isActive = hasCostCenters && costCenterManagement.isActive();
            boolean isMenuEntryEnabled = costCenterManagement != null && UserUtils.isCostCenterManagementValid(costCenterManagement)
                    && costCenterManagement.getKsm() > 0 && costCenterManagement.isActive();

            mParent.onUpdateUI(isActive, isMenuEntryEnabled);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mParent = null;
    }
}
