/*
 * Binds a RelativeLayout item layout holding an accept image plus title and description text
 * views, giving callers typed access to all three. Both inflate overloads inflate the item layout
 * and pass its root to bind, which checks each child in turn and throws naming the first one
 * absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentCheckoutPaymentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final fields, set once by the constructor, which only bind calls after all three lookups
   * succeed.
   */
  @NonNull
  public final AppCompatImageView fragmentCheckoutPaymentItemAccept;

  @NonNull
  public final TextViewFont fragmentCheckoutPaymentItemDescription;

  @NonNull
  public final TextViewFont fragmentCheckoutPaymentItemTitle;

  private FragmentCheckoutPaymentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fragmentCheckoutPaymentItemAccept,
      @NonNull TextViewFont fragmentCheckoutPaymentItemDescription,
      @NonNull TextViewFont fragmentCheckoutPaymentItemTitle) {
    this.rootView = rootView;
    this.fragmentCheckoutPaymentItemAccept = fragmentCheckoutPaymentItemAccept;
    this.fragmentCheckoutPaymentItemDescription = fragmentCheckoutPaymentItemDescription;
    this.fragmentCheckoutPaymentItemTitle = fragmentCheckoutPaymentItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned root is the item, not the parent;
    // a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_checkout_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPaymentItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    // Lookups run in the order accept, description, title; if two are missing, only the first one
    // checked is reported.
    missingId: {
      id = R.id.fragment_checkout_payment_item_accept;
      AppCompatImageView fragmentCheckoutPaymentItemAccept = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentItemAccept == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_payment_item_description;
      TextViewFont fragmentCheckoutPaymentItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentItemDescription == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_payment_item_title;
      TextViewFont fragmentCheckoutPaymentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentItemTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here, after all three children were found.
      return new FragmentCheckoutPaymentItemBinding((RelativeLayout) rootView,
          fragmentCheckoutPaymentItemAccept, fragmentCheckoutPaymentItemDescription,
          fragmentCheckoutPaymentItemTitle);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
