/*
 * Callback told of a cost center management item change and given the changed item.
 */
package app.ui2;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagementItem;

public interface CostCenterItemListener {
    void onCostCenterManagementItemChanged(final CostCenterManagementItem item);
}
