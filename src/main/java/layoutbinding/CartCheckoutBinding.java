package layoutbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.FootnoteView;

/**
 * Binding for the cart's checkout row (buttonRowWrapper): the price list footnote and the
 * checkout button (fragment_cart_checkout).
 */
public final class CartCheckoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FootnoteView priceListInfo;

  public final View checkoutButton;

  public CartCheckoutBinding(ConstraintLayout rootView, FootnoteView priceListInfo) {
    this.rootView = rootView;
    this.priceListInfo = priceListInfo;
    this.checkoutButton = rootView.findViewById(R.id.fragment_cart_checkout);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
