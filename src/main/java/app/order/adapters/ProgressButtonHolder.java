package app.order.adapters;

import adapter.order.detail.ApprovalFooterViewHolder;
import adapter.order.detail.OrderDetailApprovalAdapter;

import android.view.View;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class ProgressButtonHolder extends ApprovalFooterViewHolder {
    @Override
    public final SimpleProgressButton getActionButton() {
        // Looks the wrapper up under itemView on every call. The cast fails if the view with this id
        // is of another type.
        return ((CutCornerViewProgressButton) this.itemView.findViewById(R.id.order_approval_button)).getButton();
    }

    public ProgressButtonHolder(OrderDetailApprovalAdapter adapter, View view) {
        super(adapter, view);
    }
}
