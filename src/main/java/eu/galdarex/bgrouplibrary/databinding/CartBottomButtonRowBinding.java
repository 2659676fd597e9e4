/*
 * Wraps the cart_bottom_button_row layout: a ConstraintLayout root with a checkout
 * ButtonLocalizable and a FootnoteView for price list info. Both inflate overloads end in bind.
 * bind finds the two children in order and either returns an instance holding them or throws,
 * naming the first ID it could not find.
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
import eu.galdarex.bgrouplibrary.views.FootnoteView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class CartBottomButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonLocalizable fragmentCartCheckout;

  @NonNull
  public final FootnoteView tvPriceListInfo;

  private CartBottomButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLocalizable fragmentCartCheckout, @NonNull FootnoteView tvPriceListInfo) {
    this.rootView = rootView;
    this.fragmentCartCheckout = fragmentCartCheckout;
    this.tvPriceListInfo = tvPriceListInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBottomButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBottomButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root. Attaching happens through addView
    // only when attachToParent is true, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.cart_bottom_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBottomButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the throw names the failing view. If the checkout
    // button exists but the footnote does not, id is tvPriceListInfo.
    missingId: {
      id = R.id.fragment_cart_checkout;
      ButtonLocalizable fragmentCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCheckout == null) {
        break missingId;
      }

      id = R.id.tvPriceListInfo;
      FootnoteView tvPriceListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceListInfo == null) {
        break missingId;
      }

      // Throws ClassCastException here if the passed view is not a ConstraintLayout.
      return new CartBottomButtonRowBinding((ConstraintLayout) rootView, fragmentCartCheckout,
          tvPriceListInfo);
    }
    // getResourceName gives the package:type/name form, which becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
