/*
 * Binds the checkout shipping layout: a FrameLayout root holding address containers, a scroll
 * container, an address toggle with its label, a next button, a toolbar with its department view,
 * one included address item and five included header layouts. inflate only produces the root view
 * and hands it to bind. bind performs fifteen lookups in a fixed order, binding each include as
 * soon as its view is found, then passes every result to the private constructor. The first absent
 * view ends the sequence with a NullPointerException naming its resource, so no partial binding is
 * returned.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentCheckoutShippingBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; fragmentShippingFrameLayout refers to the same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentCheckoutAddressContainer;

  @NonNull
  public final NestedScrollView fragmentCheckoutFrameContainer;

  @NonNull
  public final TextViewLocalizable fragmentCheckoutShippingAddressDeliverySubtitle;

  /**
   * Uses a different binding type from the headers: bind wraps the include found at
   * fragment_checkout_shipping_default_pickup_address with
   * FragmentCheckoutEditAddressItemBinding.bind.
   */
  @NonNull
  public final FragmentCheckoutEditAddressItemBinding fragmentCheckoutShippingDefaultPickupAddress;

  /**
   * This and the four header fields below share one binding type, but each wraps a separate
   * include, so their views are independent instances of the same header layout.
   */
  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderBillingAddress;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryAddress;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryModes;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryPredict;

  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderPickupAddress;

  @NonNull
  public final ButtonLocalizable fragmentCheckoutShippingNext;

  @NonNull
  public final LinearLayout fragmentCheckoutShippingWrapper;

  @NonNull
  public final SwitchCompat fragmentShippingAddressToggle;

  @NonNull
  public final TextViewLocalizable fragmentShippingAddressToggleLabel;

  /**
   * Not looked up: bind assigns the root here, so this is rootView under a second name.
   */
  @NonNull
  public final FrameLayout fragmentShippingFrameLayout;

  @NonNull
  public final AdvancedToolbar fragmentShippingToolbar;

  /**
   * Found by the ID toolbarDepartment, which the payment binding also uses; findChildViewById
   * returns the first match in its search, so if this layout held two such views, only the first
   * found would be bound.
   */
  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private and positional; five parameters share the FragmentCheckoutShippingHeaderBinding type,
   * so swapping two of them still compiles and crosses the fields.
   */
  private FragmentCheckoutShippingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentCheckoutAddressContainer,
      @NonNull NestedScrollView fragmentCheckoutFrameContainer,
      @NonNull TextViewLocalizable fragmentCheckoutShippingAddressDeliverySubtitle,
      @NonNull FragmentCheckoutEditAddressItemBinding fragmentCheckoutShippingDefaultPickupAddress,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderBillingAddress,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryAddress,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryModes,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderDeliveryPredict,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutShippingHeaderPickupAddress,
      @NonNull ButtonLocalizable fragmentCheckoutShippingNext,
      @NonNull LinearLayout fragmentCheckoutShippingWrapper,
      @NonNull SwitchCompat fragmentShippingAddressToggle,
      @NonNull TextViewLocalizable fragmentShippingAddressToggleLabel,
      @NonNull FrameLayout fragmentShippingFrameLayout,
      @NonNull AdvancedToolbar fragmentShippingToolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.fragmentCheckoutAddressContainer = fragmentCheckoutAddressContainer;
    this.fragmentCheckoutFrameContainer = fragmentCheckoutFrameContainer;
    this.fragmentCheckoutShippingAddressDeliverySubtitle = fragmentCheckoutShippingAddressDeliverySubtitle;
    this.fragmentCheckoutShippingDefaultPickupAddress = fragmentCheckoutShippingDefaultPickupAddress;
    this.fragmentCheckoutShippingHeaderBillingAddress = fragmentCheckoutShippingHeaderBillingAddress;
    this.fragmentCheckoutShippingHeaderDeliveryAddress = fragmentCheckoutShippingHeaderDeliveryAddress;
    this.fragmentCheckoutShippingHeaderDeliveryModes = fragmentCheckoutShippingHeaderDeliveryModes;
    this.fragmentCheckoutShippingHeaderDeliveryPredict = fragmentCheckoutShippingHeaderDeliveryPredict;
    this.fragmentCheckoutShippingHeaderPickupAddress = fragmentCheckoutShippingHeaderPickupAddress;
    this.fragmentCheckoutShippingNext = fragmentCheckoutShippingNext;
    this.fragmentCheckoutShippingWrapper = fragmentCheckoutShippingWrapper;
    this.fragmentShippingAddressToggle = fragmentShippingAddressToggle;
    this.fragmentShippingAddressToggleLabel = fragmentShippingAddressToggleLabel;
    this.fragmentShippingFrameLayout = fragmentShippingFrameLayout;
    this.fragmentShippingToolbar = fragmentShippingToolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the call returns the FrameLayout root rather than
    // parent; attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutShippingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    // Each step sets id before its lookup, so on a break id is the missing view's ID, which the
    // message below is built from.
    missingId: {
      id = R.id.fragment_checkout_address_container;
      LinearLayout fragmentCheckoutAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutAddressContainer == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_frame_container;
      NestedScrollView fragmentCheckoutFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutFrameContainer == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_address_delivery_subtitle;
      TextViewLocalizable fragmentCheckoutShippingAddressDeliverySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingAddressDeliverySubtitle == null) {
        break missingId;
      }

      // Fetched as a plain View because it is an include; the typed nested binding is created from
      // it only after it is known to exist.
      id = R.id.fragment_checkout_shipping_default_pickup_address;
      View fragmentCheckoutShippingDefaultPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingDefaultPickupAddress == null) {
        break missingId;
      }
      FragmentCheckoutEditAddressItemBinding binding_fragmentCheckoutShippingDefaultPickupAddress = FragmentCheckoutEditAddressItemBinding.bind(fragmentCheckoutShippingDefaultPickupAddress);

      // Header includes follow in a fixed order: billing, delivery address, delivery modes,
      // delivery predict, pickup; when several are absent, the error names the first of these.
      id = R.id.fragment_checkout_shipping_header_billing_address;
      View fragmentCheckoutShippingHeaderBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingHeaderBillingAddress == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutShippingHeaderBillingAddress = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutShippingHeaderBillingAddress);

      id = R.id.fragment_checkout_shipping_header_delivery_address;
      View fragmentCheckoutShippingHeaderDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingHeaderDeliveryAddress == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutShippingHeaderDeliveryAddress = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutShippingHeaderDeliveryAddress);

      id = R.id.fragment_checkout_shipping_header_delivery_modes;
      View fragmentCheckoutShippingHeaderDeliveryModes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingHeaderDeliveryModes == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutShippingHeaderDeliveryModes = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutShippingHeaderDeliveryModes);

      id = R.id.fragment_checkout_shipping_header_delivery_predict;
      View fragmentCheckoutShippingHeaderDeliveryPredict = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingHeaderDeliveryPredict == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutShippingHeaderDeliveryPredict = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutShippingHeaderDeliveryPredict);

      id = R.id.fragment_checkout_shipping_header_pickup_address;
      View fragmentCheckoutShippingHeaderPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingHeaderPickupAddress == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutShippingHeaderPickupAddress = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutShippingHeaderPickupAddress);

      id = R.id.fragment_checkout_shipping_next;
      ButtonLocalizable fragmentCheckoutShippingNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingNext == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_shipping_wrapper;
      LinearLayout fragmentCheckoutShippingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutShippingWrapper == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_address_toggle;
      SwitchCompat fragmentShippingAddressToggle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingAddressToggle == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_address_toggle_label;
      TextViewLocalizable fragmentShippingAddressToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingAddressToggleLabel == null) {
        break missingId;
      }

      // Cast from the root rather than searched, because findChildViewById skips the root; id
      // still holds the toggle label's ID here, and the next step reassigns it before any break.
      FrameLayout fragmentShippingFrameLayout = (FrameLayout) rootView;

      id = R.id.fragment_shipping_toolbar;
      AdvancedToolbar fragmentShippingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every argument is non-null; the root
      // is cast once more for the rootView parameter.
      return new FragmentCheckoutShippingBinding((FrameLayout) rootView,
          fragmentCheckoutAddressContainer, fragmentCheckoutFrameContainer,
          fragmentCheckoutShippingAddressDeliverySubtitle, binding_fragmentCheckoutShippingDefaultPickupAddress,
          binding_fragmentCheckoutShippingHeaderBillingAddress, binding_fragmentCheckoutShippingHeaderDeliveryAddress,
          binding_fragmentCheckoutShippingHeaderDeliveryModes, binding_fragmentCheckoutShippingHeaderDeliveryPredict,
          binding_fragmentCheckoutShippingHeaderPickupAddress, fragmentCheckoutShippingNext,
          fragmentCheckoutShippingWrapper, fragmentShippingAddressToggle,
          fragmentShippingAddressToggleLabel, fragmentShippingFrameLayout, fragmentShippingToolbar,
          toolbarDepartment);
    }
    // Example: with the toggle label absent, the sequence stops right after the toggle check, id
    // equals R.id.fragment_shipping_address_toggle_label, and getResourceName turns it into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
