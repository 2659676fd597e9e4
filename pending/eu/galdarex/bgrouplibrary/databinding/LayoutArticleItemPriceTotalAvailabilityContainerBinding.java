/*
 * Holds direct references to the children of the price-total-and-availability layout, a
 * ConstraintLayout root with gross-total and net-total price views and a stock view. Both inflate
 * methods end in bind. bind looks each child up by ID and builds the instance through the private
 * constructor, so no public field is null once an instance exists.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;

public final class LayoutArticleItemPriceTotalAvailabilityContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceGrossTotal;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceNetTotal;

  @NonNull
  public final AvailabilityStatusView fragmentCartStock;

  private LayoutArticleItemPriceTotalAvailabilityContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicPriceTextView fragmentCartPriceGrossTotal,
      @NonNull BasicPriceTextView fragmentCartPriceNetTotal,
      @NonNull AvailabilityStatusView fragmentCartStock) {
    this.rootView = rootView;
    this.fragmentCartPriceGrossTotal = fragmentCartPriceGrossTotal;
    this.fragmentCartPriceNetTotal = fragmentCartPriceNetTotal;
    this.fragmentCartStock = fragmentCartStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes produce no layout params until the caller
   * adds the view to a container.
   */
  @NonNull
  public static LayoutArticleItemPriceTotalAvailabilityContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached, and parent only supplies the root's layout params.
   * Attaching happens afterwards through addView, so passing attachToParent true needs a non-null
   * parent or the call throws NullPointerException.
   */
  @NonNull
  public static LayoutArticleItemPriceTotalAvailabilityContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_price_total_availability_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemPriceTotalAvailabilityContainerBinding bind(
      @NonNull View rootView) {
    // id holds the ID of the lookup that just ran, so after a break it names the missing child.
    // Lookups go gross, net, stock, so only the first missing one is reported: with the gross
    // total present and the net total absent, the message ends in fragment_cart_price_net_total.
    int id;
    missingId: {
      id = R.id.fragment_cart_price_gross_total;
      BasicPriceTextView fragmentCartPriceGrossTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceGrossTotal == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_net_total;
      BasicPriceTextView fragmentCartPriceNetTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceNetTotal == null) {
        break missingId;
      }

      id = R.id.fragment_cart_stock;
      AvailabilityStatusView fragmentCartStock = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartStock == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new LayoutArticleItemPriceTotalAvailabilityContainerBinding((ConstraintLayout) rootView,
          fragmentCartPriceGrossTotal, fragmentCartPriceNetTotal, fragmentCartStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
