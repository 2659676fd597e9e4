/*
 * RecyclerView holder whose item view is the FrameLayout root of a ChildItemBinding. It keeps the
 * adapter passed in, for callbacks, and a callback item that starts null.
 */
package adapter.order.detail;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import sections.ChildItemBinding;

public final class SlotHolder extends ViewHolder {
  public final OrderDetailApprovalAdapter listener;

  public final ChildItemBinding binding;

  public ApprovalCommentsItem callback;

  public SlotHolder(OrderDetailApprovalAdapter listener, ChildItemBinding item) {
    super((FrameLayout)item.root);
    this.listener = listener;
    binding = item;
  }
}
