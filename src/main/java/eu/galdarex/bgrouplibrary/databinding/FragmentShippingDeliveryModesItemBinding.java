/*
 * Binds the delivery-modes item layout into one object that holds the root RelativeLayout, an
 * image view and a text label, each fixed once by the private constructor. The two inflate
 * overloads inflate the layout and hand the root to bind. bind finds the image and then the label
 * by id, and either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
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

public final class FragmentShippingDeliveryModesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentShippingDeliveryModesImage;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesLabel;

  private FragmentShippingDeliveryModesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fragmentShippingDeliveryModesImage,
      @NonNull TextViewFont fragmentShippingDeliveryModesLabel) {
    this.rootView = rootView;
    this.fragmentShippingDeliveryModesImage = fragmentShippingDeliveryModesImage;
    this.fragmentShippingDeliveryModesLabel = fragmentShippingDeliveryModesLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the parent only supplies layout params.
    // Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_delivery_modes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and a failed one breaks out with id left on the failing
    // resource. So a layout with only the label missing reports the label's id, not the image's.
    missingId: {
      id = R.id.fragment_shipping_delivery_modes_image;
      AppCompatImageView fragmentShippingDeliveryModesImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesImage == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_delivery_modes_label;
      TextViewFont fragmentShippingDeliveryModesLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws a ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentShippingDeliveryModesItemBinding((RelativeLayout) rootView,
          fragmentShippingDeliveryModesImage, fragmentShippingDeliveryModesLabel);
    }
    // Turns the int id into its resource name so that the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
