/*
 * Binds the fragment_cart_voucher_item layout, rooted in a ConstraintLayout, to three typed child
 * fields: an ImageView, a TextView and a TextViewFont. Both inflate methods inflate the layout and
 * then delegate to bind. bind resolves the children and builds the binding through the private
 * constructor, so a binding only exists when all three were found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The public fields are fixed at construction and never change. The root is exposed only through
 * getRoot, not as a named field.
 */
public final class FragmentCartVoucherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentCartVoucherItemDecline;

  @NonNull
  public final TextView fragmentCartVoucherItemName;

  @NonNull
  public final TextViewFont fragmentCartVoucherItemRedeem;

  private FragmentCartVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentCartVoucherItemDecline,
      @NonNull TextView fragmentCartVoucherItemName,
      @NonNull TextViewFont fragmentCartVoucherItemRedeem) {
    this.rootView = rootView;
    this.fragmentCartVoucherItemDecline = fragmentCartVoucherItemDecline;
    this.fragmentCartVoucherItemName = fragmentCartVoucherItemName;
    this.fragmentCartVoucherItemRedeem = fragmentCartVoucherItemRedeem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attaching is left to the
    // explicit addView below. An attachToParent of true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order decline, name, redeem. The first null ends the block and that view's
   * ID is reported, so later views are not checked.
   */
  @NonNull
  public static FragmentCartVoucherItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    missingId: {
      id = R.id.fragment_cart_voucher_item_decline;
      ImageView fragmentCartVoucherItemDecline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherItemDecline == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_item_name;
      TextView fragmentCartVoucherItemName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherItemName == null) {
        break missingId;
      }

      id = R.id.fragment_cart_voucher_item_redeem;
      TextViewFont fragmentCartVoucherItemRedeem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartVoucherItemRedeem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new FragmentCartVoucherItemBinding((ConstraintLayout) rootView,
          fragmentCartVoucherItemDecline, fragmentCartVoucherItemName, fragmentCartVoucherItemRedeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
