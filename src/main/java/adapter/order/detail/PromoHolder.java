/*
 * RecyclerView holder for a promo or summary row. Its item view is the binding's primary view,
 * cast to FrameLayout, and its secondary view must be a SummaryViewBinding, or the casts throw.
 * The image click and the light list background are set once in the constructor, so rebinding the
 * holder does not register them again.
 */
package adapter.order.detail;

import app.chemical.SummaryViewBinding;

import app.gift.ViewBindingHolder;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import eu.galdarex.bgrouplibrary.R;

public final class PromoHolder extends ViewHolder {
  public final ViewBindingHolder binding;

  public PromoHolder(OrderDetailApprovalAdapter listener, ViewBindingHolder item) {
    super((FrameLayout)item.primary);
    binding = item;
    // The converter image gets an ApprovalAddressEditListener wrapping the adapter, so clicks go
    // back to OrderDetailApprovalAdapter.
    SummaryViewBinding summaryViewBinding = (SummaryViewBinding)item.secondary;
    ((AppCompatImageView)summaryViewBinding.converter).setOnClickListener(new ApprovalAddressEditListener(listener));
    ((ConstraintLayout)summaryViewBinding.dao).setBackgroundResource(R.color.list_background_light);
  }
}
