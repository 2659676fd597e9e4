/*
 * Binds the default shipping address layout, whose root is a LinearLayout that is also exposed as
 * a named field. Both inflate overloads end in bind. bind casts the root, finds the edit button
 * container and wraps it in a CheckoutEditButtonBinding, then resolves the four address text
 * views. The same LinearLayout instance is stored twice, as rootView and as
 * fragmentShippingDefaultShippingAddress, so both references reach the same view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * Unlike the billing address binding, this one creates its own root and can be inflated without a
 * parent.
 */
public final class FragmentShippingDefaultShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, obtained by casting rather than by a lookup, so it can never be the missing
   * view.
   */
  @NonNull
  public final LinearLayout fragmentShippingDefaultShippingAddress;

  @NonNull
  public final TextView fragmentShippingDefaultShippingAddressCompanyName;

  /**
   * A nested binding rather than a View; the button's own root is reached through its getRoot.
   */
  @NonNull
  public final CheckoutEditButtonBinding fragmentShippingDefaultShippingAddressEdit;

  @NonNull
  public final TextView fragmentShippingDefaultShippingAddressLine1;

  @NonNull
  public final TextView fragmentShippingDefaultShippingAddressPostalCode;

  @NonNull
  public final TextView fragmentShippingDefaultShippingAddressTown;

  private FragmentShippingDefaultShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentShippingDefaultShippingAddress,
      @NonNull TextView fragmentShippingDefaultShippingAddressCompanyName,
      @NonNull CheckoutEditButtonBinding fragmentShippingDefaultShippingAddressEdit,
      @NonNull TextView fragmentShippingDefaultShippingAddressLine1,
      @NonNull TextView fragmentShippingDefaultShippingAddressPostalCode,
      @NonNull TextView fragmentShippingDefaultShippingAddressTown) {
    this.rootView = rootView;
    this.fragmentShippingDefaultShippingAddress = fragmentShippingDefaultShippingAddress;
    this.fragmentShippingDefaultShippingAddressCompanyName = fragmentShippingDefaultShippingAddressCompanyName;
    this.fragmentShippingDefaultShippingAddressEdit = fragmentShippingDefaultShippingAddressEdit;
    this.fragmentShippingDefaultShippingAddressLine1 = fragmentShippingDefaultShippingAddressLine1;
    this.fragmentShippingDefaultShippingAddressPostalCode = fragmentShippingDefaultShippingAddressPostalCode;
    this.fragmentShippingDefaultShippingAddressTown = fragmentShippingDefaultShippingAddressTown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingDefaultShippingAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingDefaultShippingAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the LinearLayout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_shipping_default_shipping_address, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDefaultShippingAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup and outside the null checks, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      LinearLayout fragmentShippingDefaultShippingAddress = (LinearLayout) rootView;

      id = R.id.fragment_shipping_default_shipping_address_companyName;
      TextView fragmentShippingDefaultShippingAddressCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDefaultShippingAddressCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_default_shipping_address_edit;
      // The included button's container is looked up as a plain View and bound separately on the
      // next line.
      View fragmentShippingDefaultShippingAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDefaultShippingAddressEdit == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate directly and skip this method's missing-ID
      // handling.
      CheckoutEditButtonBinding binding_fragmentShippingDefaultShippingAddressEdit = CheckoutEditButtonBinding.bind(fragmentShippingDefaultShippingAddressEdit);

      id = R.id.fragment_shipping_default_shipping_address_line1;
      TextView fragmentShippingDefaultShippingAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDefaultShippingAddressLine1 == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_default_shipping_address_postalCode;
      TextView fragmentShippingDefaultShippingAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDefaultShippingAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_default_shipping_address_town;
      TextView fragmentShippingDefaultShippingAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDefaultShippingAddressTown == null) {
        break missingId;
      }

      // rootView is cast again for the root field; this argument and the next one are the same
      // object.
      return new FragmentShippingDefaultShippingAddressBinding((LinearLayout) rootView,
          fragmentShippingDefaultShippingAddress, fragmentShippingDefaultShippingAddressCompanyName,
          binding_fragmentShippingDefaultShippingAddressEdit, fragmentShippingDefaultShippingAddressLine1,
          fragmentShippingDefaultShippingAddressPostalCode, fragmentShippingDefaultShippingAddressTown);
    }
    // The edit button's ID is reported here only when its container is absent, not when a view
    // inside it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
