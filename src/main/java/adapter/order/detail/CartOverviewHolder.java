/*
 * RecyclerView holder for the cart overview row; cartView stays null until it is assigned after
 * construction.
 */
package adapter.order.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView;

public final class CartOverviewHolder extends ViewHolder {
  public CartOverviewView cartView;

  public CartOverviewHolder(View itemView) {
    super(itemView);
  }
}
