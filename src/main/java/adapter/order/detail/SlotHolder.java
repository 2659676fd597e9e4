package adapter.order.detail;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.item.ChildItemBinding;

public final class SlotHolder extends ViewHolder {
  public final ApprovalCommentsViewModel listener;

  public final ChildItemBinding binding;

  /**
   * This constructor never assigns callback, so it starts null.
   */
  public DepotViewHolder callback;

  public SlotHolder(ApprovalCommentsViewModel listener, ChildItemBinding item) {
    // item.root must be a FrameLayout, or this cast throws.
    super((FrameLayout)item.root);
    this.listener = listener;
    binding = item;
  }
}
