/*
 * Wraps a delivery-mode item layout in an object that holds its root RelativeLayout, an image view
 * and a label as final fields. Both inflate overloads end in bind, which can also be called
 * directly on a view that is already inflated. bind looks up the image and then the label by
 * resource id, and builds the object only when both are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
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

public final class FragmentShippingDeliveryModeItemExpressBernerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentShippingDeliveryModesImage;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesLabel;

  private FragmentShippingDeliveryModeItemExpressBernerBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentShippingDeliveryModeItemExpressBernerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container to build layout params from, so
    // its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingDeliveryModeItemExpressBernerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build the root's layout params. Attaching
    // is always done by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_shipping_delivery_mode_item_express_berner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDeliveryModeItemExpressBernerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id. For example, a found
    // image and a missing label leave id equal to the label's id for the message below. The label
    // and the local String share a name without conflict, because Java keeps labels in a separate
    // namespace.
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

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentShippingDeliveryModeItemExpressBernerBinding((RelativeLayout) rootView,
          fragmentShippingDeliveryModesImage, fragmentShippingDeliveryModesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
