/*
 * RecyclerView holder for a product row that wraps its view in a ProductViewHolder helper and
 * keeps the step callbacks.
 */
package app.ui2;

import android.view.View;

import app.product.related.ProductViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemRowViewHolder extends RecyclerView.ViewHolder {

  public final ProductViewHolder helper;
  public final StepCallbacks callback;

  public ProductItem product;

  public ItemRowViewHolder(View itemView, StepCallbacks callback) {

    super(itemView);

    this.callback = callback;
    this.helper = new ProductViewHolder(itemView);

    // Clicks anywhere on the row go to a DispatchingClickListener built with this holder and index
    // 2.
    itemView.setOnClickListener(new DispatchingClickListener(this, 2));
  }
}
