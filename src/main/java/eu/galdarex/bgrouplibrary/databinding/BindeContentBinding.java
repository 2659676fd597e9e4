/*
 * Gives typed access to the views of the binde_content layout: a LinearLayout root with a header,
 * product info, amount, unit, price and total fields, a divider, a total container and two
 * successor text views. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or from bind on an already inflated view. bind resolves each child in a fixed
 * order and fails on the first one it cannot find. The resulting instance only stores the
 * references, so reading a field never repeats the lookup.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class BindeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addToCartPopupTotalContainer;

  @NonNull
  public final TextView fragmentScannerBindeAmount;

  @NonNull
  public final View fragmentScannerBindeDivider;

  /**
   * Refers to the same object as rootView. The layout root itself is the frame, so no child lookup
   * is made for it.
   */
  @NonNull
  public final LinearLayout fragmentScannerBindeFrame;

  @NonNull
  public final TextViewLocalizable fragmentScannerBindeHeader;

  @NonNull
  public final BasicPriceTextView fragmentScannerBindePrice;

  @NonNull
  public final TextView fragmentScannerBindeProductInfo;

  @NonNull
  public final TextViewFont fragmentScannerBindeTotal;

  @NonNull
  public final BasicPriceTextView fragmentScannerBindeTotalPrice;

  @NonNull
  public final TextView fragmentScannerBindeUnit;

  @NonNull
  public final TextView successorMessage;

  @NonNull
  public final TextView successorTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has actually found.
   */
  private BindeContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addToCartPopupTotalContainer,
      @NonNull TextView fragmentScannerBindeAmount, @NonNull View fragmentScannerBindeDivider,
      @NonNull LinearLayout fragmentScannerBindeFrame,
      @NonNull TextViewLocalizable fragmentScannerBindeHeader,
      @NonNull BasicPriceTextView fragmentScannerBindePrice,
      @NonNull TextView fragmentScannerBindeProductInfo,
      @NonNull TextViewFont fragmentScannerBindeTotal,
      @NonNull BasicPriceTextView fragmentScannerBindeTotalPrice,
      @NonNull TextView fragmentScannerBindeUnit, @NonNull TextView successorMessage,
      @NonNull TextView successorTitle) {
    this.rootView = rootView;
    this.addToCartPopupTotalContainer = addToCartPopupTotalContainer;
    this.fragmentScannerBindeAmount = fragmentScannerBindeAmount;
    this.fragmentScannerBindeDivider = fragmentScannerBindeDivider;
    this.fragmentScannerBindeFrame = fragmentScannerBindeFrame;
    this.fragmentScannerBindeHeader = fragmentScannerBindeHeader;
    this.fragmentScannerBindePrice = fragmentScannerBindePrice;
    this.fragmentScannerBindeProductInfo = fragmentScannerBindeProductInfo;
    this.fragmentScannerBindeTotal = fragmentScannerBindeTotal;
    this.fragmentScannerBindeTotalPrice = fragmentScannerBindeTotalPrice;
    this.fragmentScannerBindeUnit = fragmentScannerBindeUnit;
    this.successorMessage = successorMessage;
    this.successorTitle = successorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static BindeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps the return value the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.binde_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; with null, addView fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindeContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so a break from any step leaves the exact
    // missing ID for the error path. For example, if the header is absent, the first three lookups
    // succeed and id is fragment_scanner_binde_header when control reaches the throw.
    missingId: {
      id = R.id.add_to_cart_popup_total_container;
      // findChildViewById searches the root's descendants, so these views may sit at any depth
      // under the root.
      RelativeLayout addToCartPopupTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartPopupTotalContainer == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_amount;
      TextView fragmentScannerBindeAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeAmount == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_divider;
      View fragmentScannerBindeDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeDivider == null) {
        break missingId;
      }

      // No lookup is needed here because the frame is the root. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout fragmentScannerBindeFrame = (LinearLayout) rootView;

      id = R.id.fragment_scanner_binde_header;
      TextViewLocalizable fragmentScannerBindeHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeHeader == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_price;
      BasicPriceTextView fragmentScannerBindePrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindePrice == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_product_info;
      TextView fragmentScannerBindeProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeProductInfo == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_total;
      TextViewFont fragmentScannerBindeTotal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeTotal == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_total_price;
      BasicPriceTextView fragmentScannerBindeTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeTotalPrice == null) {
        break missingId;
      }

      id = R.id.fragment_scanner_binde_unit;
      TextView fragmentScannerBindeUnit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScannerBindeUnit == null) {
        break missingId;
      }

      id = R.id.successorMessage;
      TextView successorMessage = ViewBindings.findChildViewById(rootView, id);
      if (successorMessage == null) {
        break missingId;
      }

      id = R.id.successorTitle;
      TextView successorTitle = ViewBindings.findChildViewById(rootView, id);
      if (successorTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so that field and
      // fragmentScannerBindeFrame hold the same object.
      return new BindeContentBinding((LinearLayout) rootView, addToCartPopupTotalContainer,
          fragmentScannerBindeAmount, fragmentScannerBindeDivider, fragmentScannerBindeFrame,
          fragmentScannerBindeHeader, fragmentScannerBindePrice, fragmentScannerBindeProductInfo,
          fragmentScannerBindeTotal, fragmentScannerBindeTotalPrice, fragmentScannerBindeUnit,
          successorMessage, successorTitle);
    }
    // Reached only through a break. The resource name makes the message identify the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
