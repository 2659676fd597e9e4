/*
 * Binds a billing address block whose views are inflated straight into a caller-supplied parent,
 * so the binding has no root of its own. inflate puts the layout's content into that parent and
 * then binds the parent itself, which becomes the root. bind finds the edit button container and
 * wraps it in a CheckoutEditButtonBinding, then finds four text views for company name, address
 * line, postal code and town. The root is therefore the caller's container, not a view that
 * inflation created.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

import java.util.Objects;

/**
 * Typed as a plain View because it is whatever container the caller supplied to inflate or bind.
 */
public final class FragmentShippingDefaultBillingAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckoutEditButtonBinding checkoutEditButton;

  @NonNull
  public final TextView fragmentShippingBillingAddressCompanyName;

  @NonNull
  public final TextView fragmentShippingBillingAddressLine1;

  @NonNull
  public final TextView fragmentShippingBillingAddressPostalCode;

  @NonNull
  public final TextView fragmentShippingBillingAddressTown;

  private FragmentShippingDefaultBillingAddressBinding(@NonNull View rootView,
      @NonNull CheckoutEditButtonBinding checkoutEditButton,
      @NonNull TextView fragmentShippingBillingAddressCompanyName,
      @NonNull TextView fragmentShippingBillingAddressLine1,
      @NonNull TextView fragmentShippingBillingAddressPostalCode,
      @NonNull TextView fragmentShippingBillingAddressTown) {
    this.rootView = rootView;
    this.checkoutEditButton = checkoutEditButton;
    this.fragmentShippingBillingAddressCompanyName = fragmentShippingBillingAddressCompanyName;
    this.fragmentShippingBillingAddressLine1 = fragmentShippingBillingAddressLine1;
    this.fragmentShippingBillingAddressPostalCode = fragmentShippingBillingAddressPostalCode;
    this.fragmentShippingBillingAddressTown = fragmentShippingBillingAddressTown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the content must be inflated into an existing
   * ViewGroup.
   */
  @NonNull
  public static FragmentShippingDefaultBillingAddressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming parent before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent when parent is non-null, so
    // the new views become children of parent.
    inflater.inflate(R.layout.fragment_shipping_default_billing_address, parent);
    // bind receives the parent, so lookups search the parent's whole subtree, including any
    // children it already had.
    return bind(parent);
  }

  @NonNull
  public static FragmentShippingDefaultBillingAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkout_edit_button;
      // The edit button is found first as a plain container view and is then wrapped in its own
      // binding.
      View checkoutEditButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutEditButton == null) {
        break missingId;
      }
      // Any exception that this nested bind throws propagates unchanged and bypasses this method's
      // missing-ID message.
      CheckoutEditButtonBinding binding_checkoutEditButton = CheckoutEditButtonBinding.bind(checkoutEditButton);

      id = R.id.fragment_shipping_billing_address_companyName;
      TextView fragmentShippingBillingAddressCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingBillingAddressCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_billing_address_line1;
      TextView fragmentShippingBillingAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingBillingAddressLine1 == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_billing_address_postalCode;
      TextView fragmentShippingBillingAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingBillingAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_billing_address_town;
      TextView fragmentShippingBillingAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingBillingAddressTown == null) {
        break missingId;
      }

      // rootView is passed without a cast because it may be a container of any type.
      return new FragmentShippingDefaultBillingAddressBinding(rootView, binding_checkoutEditButton,
          fragmentShippingBillingAddressCompanyName, fragmentShippingBillingAddressLine1,
          fragmentShippingBillingAddressPostalCode, fragmentShippingBillingAddressTown);
    }
    // Only the first missing ID is reported; later views are never looked up once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
