/*
 * Binds the views of the fragment_cart_edit_cost_center_item_order_entry layout to typed final
 * fields: an image with an overlay, a price, a subtitle, a title and a unit, under a
 * RelativeLayout root. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated view to bind, and both paths end in bind. bind looks up the six
 * child ids in a fixed order and calls the private constructor only after every lookup has
 * succeeded. A missing child stops the search at the first absent id and raises a
 * NullPointerException naming that id, so a built object holds non-null references to all six
 * views.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentCartEditCostCenterItemOrderEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ThumbnailView fragmentCartEditCostCenterItemOrderEntryImage;

  @NonNull
  public final AppCompatImageView fragmentCartEditCostCenterItemOrderEntryImageOverlay;

  @NonNull
  public final BasicPriceTextView fragmentCartEditCostCenterItemOrderEntryPrice;

  @NonNull
  public final TextView fragmentCartEditCostCenterItemOrderEntrySubtitle;

  @NonNull
  public final TextViewFont fragmentCartEditCostCenterItemOrderEntryTitle;

  @NonNull
  public final TextView fragmentCartEditCostCenterItemOrderEntryUnit;

  /**
   * Only reached from bind after every lookup succeeded, so each argument is non-null; the fields
   * are final and are never reassigned afterwards.
   */
  private FragmentCartEditCostCenterItemOrderEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull ThumbnailView fragmentCartEditCostCenterItemOrderEntryImage,
      @NonNull AppCompatImageView fragmentCartEditCostCenterItemOrderEntryImageOverlay,
      @NonNull BasicPriceTextView fragmentCartEditCostCenterItemOrderEntryPrice,
      @NonNull TextView fragmentCartEditCostCenterItemOrderEntrySubtitle,
      @NonNull TextViewFont fragmentCartEditCostCenterItemOrderEntryTitle,
      @NonNull TextView fragmentCartEditCostCenterItemOrderEntryUnit) {
    this.rootView = rootView;
    this.fragmentCartEditCostCenterItemOrderEntryImage = fragmentCartEditCostCenterItemOrderEntryImage;
    this.fragmentCartEditCostCenterItemOrderEntryImageOverlay = fragmentCartEditCostCenterItemOrderEntryImageOverlay;
    this.fragmentCartEditCostCenterItemOrderEntryPrice = fragmentCartEditCostCenterItemOrderEntryPrice;
    this.fragmentCartEditCostCenterItemOrderEntrySubtitle = fragmentCartEditCostCenterItemOrderEntrySubtitle;
    this.fragmentCartEditCostCenterItemOrderEntryTitle = fragmentCartEditCostCenterItemOrderEntryTitle;
    this.fragmentCartEditCostCenterItemOrderEntryUnit = fragmentCartEditCostCenterItemOrderEntryUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: it inflates without a parent, so the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static FragmentCartEditCostCenterItemOrderEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartEditCostCenterItemOrderEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root view
    // rather than the parent; bind depends on receiving that root, which it casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_cart_edit_cost_center_item_order_entry, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartEditCostCenterItemOrderEntryBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each break leaves this labeled block and falls through to the error path below; the return
    // inside is reached only when all six lookups succeed. For example, if the image is found but
    // the overlay is not, id holds the overlay id and the message names it, and the price and
    // later ids are never looked up.
    missingId: {
      id = R.id.fragment_cart_edit_cost_center_item_order_entry_image;
      ThumbnailView fragmentCartEditCostCenterItemOrderEntryImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntryImage == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_order_entry_image_overlay;
      AppCompatImageView fragmentCartEditCostCenterItemOrderEntryImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntryImageOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_order_entry_price;
      BasicPriceTextView fragmentCartEditCostCenterItemOrderEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntryPrice == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_order_entry_subtitle;
      TextView fragmentCartEditCostCenterItemOrderEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntrySubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_order_entry_title;
      TextViewFont fragmentCartEditCostCenterItemOrderEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntryTitle == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_order_entry_unit;
      TextView fragmentCartEditCostCenterItemOrderEntryUnit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemOrderEntryUnit == null) {
        break missingId;
      }

      // The root is cast, not searched: a layout whose root is not a RelativeLayout fails here
      // with a ClassCastException.
      return new FragmentCartEditCostCenterItemOrderEntryBinding((RelativeLayout) rootView,
          fragmentCartEditCostCenterItemOrderEntryImage, fragmentCartEditCostCenterItemOrderEntryImageOverlay,
          fragmentCartEditCostCenterItemOrderEntryPrice, fragmentCartEditCostCenterItemOrderEntrySubtitle,
          fragmentCartEditCostCenterItemOrderEntryTitle, fragmentCartEditCostCenterItemOrderEntryUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
