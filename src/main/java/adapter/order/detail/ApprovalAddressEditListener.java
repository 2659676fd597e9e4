package adapter.order.detail;

import android.view.View;

import app.order.approval.ApprovalAddressListener;
import app.order.approval.ApprovalPresenter;

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.EditShippingAddressFragment;

/**
 * Edit icon of the approval screen's delivery address row (PromoHolder): opens the shipping
 * address choice over the approval screen, tagged "edit.shipping" so closeEditShippingFragment
 * removes it again. The picked address goes to ApprovalAddressListener, which requests the
 * approval with it.
 */
public final class ApprovalAddressEditListener implements View.OnClickListener {

    public final OrderDetailApprovalAdapter adapter;

    public ApprovalAddressEditListener(OrderDetailApprovalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ApprovalPresenter presenter = adapter.getActivityListener();
        // Before the screen has set itself on the adapter, the click is ignored.
        if (presenter == null) {
            return;
        }
        OrderDetailApprovalActivity activity = presenter.activity;
        EditShippingAddressFragment fragment = EditShippingAddressFragment.newInstance(
                activity.getOrderDetail().getDeliveryAddress(), new ApprovalAddressListener(activity), false);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(activity.getContainerId(), fragment, "edit.shipping")
                .commit();
    }
}
