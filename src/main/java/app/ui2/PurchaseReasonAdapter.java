/*
 * Spinner adapter for purchase reasons, in two variants set by the constructor: kind 0 for a plain
 * context and kind 1 for a cart cost center fragment. bindManagement copies the management's
 * purchase reason list into reasons before calling the base bindManagement, which then runs
 * populate to fill the adapter from that list. applySelection then picks the row: kind 0 the
 * manager's default reason, kind 1 the reason already chosen on the fragment's order entry,
 * falling back to row 0 in both. Kind 1 also swaps in a checkout row layout.
 */
package app.ui2;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterManagementFragment;

import java.util.List;

public final class PurchaseReasonAdapter extends CostCenterSpinnerAdapter {
    
    public List reasons;
    public final int kind;
    /**
     * Holds different things per kind: the cart fragment for kind 1, and the management's default
     * purchase reason for kind 0 once bindManagement has run.
     */
    public Object context;
    
    public PurchaseReasonAdapter(Context context) {
        super(context);
        this.kind = 0;
    }
    
    public PurchaseReasonAdapter(CartCostCenterManagementFragment cartCostCenterManagementFragment, Context context) {
        super(context);
        this.kind = 1;
        this.context = cartCostCenterManagementFragment;
    }
    
    @Override
    public int getItemLayoutId() {
        int layout;
        switch (kind) {
            case 1:
                layout = R.layout.spinner_cost_center_item_checkout;
                break;
            default:
                layout = super.getItemLayoutId();
        }
        return layout;
    }

    @Override
    public final void bindManagement(CostCenterManagement management) {
        List purchaseReasons;
        switch (kind) {
            case 0:
                boolean isPurchaseReasonsNull = management.getPurchaseReasons() == null;
                if (!isPurchaseReasonsNull) {
                    purchaseReasons = management.getPurchaseReasons().getPurchaseReasons();
                } else {
                    purchaseReasons = null;
                }
                // Must be set before the base call, because it invokes populate, which reads
                // reasons and, for kind 0, the default reason stored next.
                reasons = purchaseReasons;
                context = management.getDefaultPurchaseReason();
                super.bindManagement(management);
                break;
            default:
                boolean isPurchaseReasonsNull1 = management.getPurchaseReasons() == null;
                if (!isPurchaseReasonsNull1) {
                    purchaseReasons = management.getPurchaseReasons().getPurchaseReasons();
                } else {
                    purchaseReasons = null;
                }
                reasons = purchaseReasons;
                super.bindManagement(management);
        }
    }

    @Override
    public final void populate(final CostCenterManagement management) {
        switch (kind) {
            case 0:
                clear();
                // Kind 0 lists nothing unless a default reason exists too, leaving the spinner
                // empty.
                if (reasons != null && context != null) {
                    addAll(reasons);
                }
                break;
            default:
                clear();
                if (reasons != null) {
                    addAll(reasons);
                }
        }
    }

    @Override
    public final void applySelection(AppCompatSpinner spinner) {
        switch (kind) {
            case 0:
                int idx = 0;
                if (reasons != null && context != null) {
                    for (int i = 0; i < reasons.size(); i++) {
                        // Matches by id; for example, with reason ids A, B, C and default B the
                        // loop stops at i = 1 and row 1 is selected.
                        if (((PurchaseReason) reasons.get(i)).getId().equals(((PurchaseReason) context).getId())) {
                            idx = i;
                            break;
                        }
                    }
                }
                spinner.setSelection(idx);
                break;
            default:
                int index = 0;
                CartCostCenterManagementFragment fragment = (CartCostCenterManagementFragment) context;
                if (fragment.orderEntryCostCenter != null) {
                    String id = fragment.orderEntryCostCenter.getPurchaseReasonSelected().getId();
                    if (id != null) {
                        // Searches the adapter's current rows rather than the reasons list; with
                        // no match, or no order entry cost center, row 0 is selected.
                        for (int i = 0; i < getCount(); i++) {
                            PurchaseReason purchaseReason = (PurchaseReason) getItem(i);
                            if (purchaseReason != null && id.equals(purchaseReason.getId())) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
                spinner.setSelection(index);
        }
    }
}
