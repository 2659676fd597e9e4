/*
 * Binds the checkout billing and shipping header, a RelativeLayout root that is itself the header,
 * holding an edit button and a title TextViewFont. bind finds the edit button view and wraps it in
 * its own CheckoutEditButtonBinding, then finds the title, so the result nests one binding inside
 * another.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The edit button is exposed as a nested binding rather than a plain view, so its inner views are
 * reached through editButtonBillingShipping.
 */
public final class FragmentCheckoutBillingShippingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckoutEditButtonBinding editButtonBillingShipping;

  /**
   * The same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout fragmentCheckoutHeader;

  @NonNull
  public final TextViewFont fragmentCheckoutHeaderTitle;

  private FragmentCheckoutBillingShippingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckoutEditButtonBinding editButtonBillingShipping,
      @NonNull RelativeLayout fragmentCheckoutHeader,
      @NonNull TextViewFont fragmentCheckoutHeaderTitle) {
    this.rootView = rootView;
    this.editButtonBillingShipping = editButtonBillingShipping;
    this.fragmentCheckoutHeader = fragmentCheckoutHeader;
    this.fragmentCheckoutHeaderTitle = fragmentCheckoutHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBillingShippingHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBillingShippingHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_billing_shipping_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBillingShippingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_button_billing_shipping;
      View editButtonBillingShipping = ViewBindings.findChildViewById(rootView, id);
      if (editButtonBillingShipping == null) {
        break missingId;
      }
      // The nested binding is built before the title is looked up, so it is created even when the
      // title turns out to be missing and the method then throws.
      CheckoutEditButtonBinding binding__editButtonBillingShipping = CheckoutEditButtonBinding.bind(editButtonBillingShipping);

      // The header is the root itself, so it is taken by a cast rather than looked up and cannot
      // be missing.
      RelativeLayout fragmentCheckoutHeader = (RelativeLayout) rootView;

      id = R.id.fragment_checkout_header_title;
      TextViewFont fragmentCheckoutHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutHeaderTitle == null) {
        break missingId;
      }

      return new FragmentCheckoutBillingShippingHeaderBinding((RelativeLayout) rootView,
          binding__editButtonBillingShipping, fragmentCheckoutHeader, fragmentCheckoutHeaderTitle);
    }
    // id holds either the edit button's or the title's ID, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
