/*
 * Fills a cost center spinner and preselects its default entry when mode is 0; any other mode
 * leaves both the adapter and the spinner untouched. populate sorts the manager's cost center list
 * with the cost center comparator before adding it, and applySelection then looks up the default's
 * position and selects it.
 */
package app.ui2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;

import java.util.Collections;
import java.util.List;

public class CostCenterDefaultAdapter extends CostCenterSpinnerAdapter {

    public final int mode;

    public CostCenterDefaultAdapter(final Context context, final int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void populate(final CostCenterManagement management) {
        switch (mode) {
            case 0:
                clear();
                final List<CostCenter> costCenterList = management.getCostCenters().getCostCenters();
                Collections.sort(costCenterList, CostCenter.COST_CENTER_COMPARATOR);
                addAll(costCenterList);
                break;
            default:
        }
    }

    @Override
    public void applySelection(final AppCompatSpinner spinner) {
        switch (mode) {
            case 0:
                spinner.setSelection(findDefaultCostCenterIndex());
                break;
            default:
        }
    }

    /**
     * Scans the list from the bound management (set by bindManagement) for the first entry flagged
     * as default and returns its index; with no default, or an empty list, the result is 0, the
     * first row.
     */
    public int findDefaultCostCenterIndex() {
        final List<CostCenter> values = management.getCostCenters().getCostCenters();
        int index = 0;
        for (CostCenter costCenter : values) {
            if (costCenter.isDefaultCC()) {
                index = values.indexOf(costCenter);
                break;
            }
        }

        return index;
    }
}
