package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import app.cart3.CostCenterManagementSpinnerAdapter;
import app.cart3.CostObjectSpinnerAdapter;
import app.ui2.CostCenterSpinnerAdapter;
import app.ui2.PurchaseReasonAdapter;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.fragments.CostCenterManagementFragment;

import java.util.List;

/**
 * The cost center, cost object and purchase reason spinners of the cart's cost center panel. The
 * spinners start on the cost center of the first order entry handed in under "ORDER_ENTRIES".
 */
public class CartCostCenterManagementFragment extends CostCenterManagementFragment {

    /** The cost center the edited entries have now; null for entries without one. */
    public CostCenter orderEntryCostCenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable("ORDER_ENTRIES") instanceof OrderEntryList) {
            List<OrderEntry> entries = ((OrderEntryList) arguments.getSerializable("ORDER_ENTRIES")).getOrderEntries();
            if (entries != null && !entries.isEmpty()) {
                orderEntryCostCenter = entries.get(0).getCostCenter();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public CostCenterSpinnerAdapter createCostCenterAdapter() {
        return new CostCenterManagementSpinnerAdapter(this, getContext());
    }

    @Override
    public CostCenterSpinnerAdapter createCostObjectAdapter() {
        return new CostObjectSpinnerAdapter(this, getContext());
    }

    @Override
    public CostCenterSpinnerAdapter createPurchaseReasonAdapter() {
        return new PurchaseReasonAdapter(this, getContext());
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * The cost center chosen in the spinners, with the chosen cost object and purchase reason set
     * on it; null before the view exists or while nothing is chosen.
     */
    public CostCenter getSelectedCostCenter() {
        View view = getView();
        if (view == null) {
            return null;
        }
        AppCompatSpinner costCenterSpinner = view.findViewById(R.id.fragment_settings_cost_center);
        Object costCenter = costCenterSpinner != null ? costCenterSpinner.getSelectedItem() : null;
        if (!(costCenter instanceof CostCenter)) {
            return null;
        }
        CostCenter selected = (CostCenter) costCenter;
        AppCompatSpinner costObjectSpinner = view.findViewById(R.id.fragment_settings_cost_object);
        Object costObject = costObjectSpinner != null ? costObjectSpinner.getSelectedItem() : null;
        if (costObject instanceof CostObject) {
            selected.setCostObjectSelected((CostObject) costObject);
        }
        AppCompatSpinner purchaseReasonSpinner = view.findViewById(R.id.fragment_settings_purchase_reason);
        Object purchaseReason = purchaseReasonSpinner != null ? purchaseReasonSpinner.getSelectedItem() : null;
        if (purchaseReason instanceof PurchaseReason) {
            selected.setPurchaseReasonSelected((PurchaseReason) purchaseReason);
        }
        return selected;
    }
}
