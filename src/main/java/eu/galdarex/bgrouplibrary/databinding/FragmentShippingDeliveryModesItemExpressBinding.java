/*
 * Binds the express delivery-modes item layout, which holds a text label and a SwitchCompat inside
 * a root RelativeLayout, and exposes both children as final fields. Inflation through either
 * overload ends in bind, which checks the label first and then the switch. A missing child stops
 * the bind with a NullPointerException carrying that child's resource name, so callers never
 * receive a partly filled binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentShippingDeliveryModesItemExpressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesLabel;

  @NonNull
  public final SwitchCompat fragmentShippingDeliveryModesSwitch;

  private FragmentShippingDeliveryModesItemExpressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFont fragmentShippingDeliveryModesLabel,
      @NonNull SwitchCompat fragmentShippingDeliveryModesSwitch) {
    this.rootView = rootView;
    this.fragmentShippingDeliveryModesLabel = fragmentShippingDeliveryModesLabel;
    this.fragmentShippingDeliveryModesSwitch = fragmentShippingDeliveryModesSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemExpressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller must attach getRoot() itself, and the root's
    // layout_ attributes are dropped for want of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemExpressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // parent. A true attachToParent then relies on the parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_shipping_delivery_modes_item_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemExpressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the label is absent, the switch is never looked up, and id keeps the label's id for the
    // message after the block.
    missingId: {
      id = R.id.fragment_shipping_delivery_modes_label;
      TextViewFont fragmentShippingDeliveryModesLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesLabel == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_delivery_modes_switch;
      SwitchCompat fragmentShippingDeliveryModesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws a ClassCastException.
      return new FragmentShippingDeliveryModesItemExpressBinding((RelativeLayout) rootView,
          fragmentShippingDeliveryModesLabel, fragmentShippingDeliveryModesSwitch);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
