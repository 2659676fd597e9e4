/*
 * RecyclerView holder for an article row; its binding field starts null until something assigns
 * it.
 */
package adapter.order.detail;

import android.view.View;

import app.checkout.entry.CartEntryViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ArticleHolder extends ViewHolder {
  public CartEntryViewHolder binding;

  public ArticleHolder(View itemView) {
    super(itemView);
  }
}
