/*
 * Binds the same-day delivery-modes item layout, whose root is a LinearLayout holding seven views.
 * Those views are an image, a label, available and not-available labels, and a contact container
 * with its own label and edit field. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all seven views in a fixed order, so the first missing one decides the
 * exception. The private constructor stores each view in a final field, and callers reach them
 * only through a binding that bind has fully populated.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BgroupEditText;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentShippingDeliveryModesItemSameDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView fragmentShippingDeliveryModesImage;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesLabel;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesSameDayAvailableLabel;

  /**
   * Looked up by its own id from the root, like the contact edit and label, so all three are
   * reachable without walking the container.
   */
  @NonNull
  public final RelativeLayout fragmentShippingDeliveryModesSameDayContactContainer;

  @NonNull
  public final BgroupEditText fragmentShippingDeliveryModesSameDayContactEdit;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesSameDayContactLabel;

  @NonNull
  public final TextViewFont fragmentShippingDeliveryModesSameDayNotAvailableLabel;

  /**
   * The seven views arrive in the same order that bind looks them up. Four of them are
   * TextViewFont, so swapping two of those arguments would still compile but wire the wrong views
   * to the fields.
   */
  private FragmentShippingDeliveryModesItemSameDayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView fragmentShippingDeliveryModesImage,
      @NonNull TextViewFont fragmentShippingDeliveryModesLabel,
      @NonNull TextViewFont fragmentShippingDeliveryModesSameDayAvailableLabel,
      @NonNull RelativeLayout fragmentShippingDeliveryModesSameDayContactContainer,
      @NonNull BgroupEditText fragmentShippingDeliveryModesSameDayContactEdit,
      @NonNull TextViewFont fragmentShippingDeliveryModesSameDayContactLabel,
      @NonNull TextViewFont fragmentShippingDeliveryModesSameDayNotAvailableLabel) {
    this.rootView = rootView;
    this.fragmentShippingDeliveryModesImage = fragmentShippingDeliveryModesImage;
    this.fragmentShippingDeliveryModesLabel = fragmentShippingDeliveryModesLabel;
    this.fragmentShippingDeliveryModesSameDayAvailableLabel = fragmentShippingDeliveryModesSameDayAvailableLabel;
    this.fragmentShippingDeliveryModesSameDayContactContainer = fragmentShippingDeliveryModesSameDayContactContainer;
    this.fragmentShippingDeliveryModesSameDayContactEdit = fragmentShippingDeliveryModesSameDayContactEdit;
    this.fragmentShippingDeliveryModesSameDayContactLabel = fragmentShippingDeliveryModesSameDayContactLabel;
    this.fragmentShippingDeliveryModesSameDayNotAvailableLabel = fragmentShippingDeliveryModesSameDayNotAvailableLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemSameDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes cannot
    // be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemSameDayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding to it is done manually below. Passing
    // attachToParent as true with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_shipping_delivery_modes_item_same_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingDeliveryModesItemSameDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups share one exit. Any missing view breaks out with id set to its resource
    // id. For example, if the first five are found and the contact label is missing, id holds the
    // contact label's id, and the not-available label is never searched.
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

      id = R.id.fragment_shipping_delivery_modes_same_day_available_label;
      TextViewFont fragmentShippingDeliveryModesSameDayAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSameDayAvailableLabel == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_delivery_modes_same_day_contact_container;
      RelativeLayout fragmentShippingDeliveryModesSameDayContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSameDayContactContainer == null) {
        break missingId;
      }

      // The contact edit is a BgroupEditText. A view with this id but another type would fail at
      // the assignment with a ClassCastException, not with the missing-view exception.
      id = R.id.fragment_shipping_delivery_modes_same_day_contact_edit;
      BgroupEditText fragmentShippingDeliveryModesSameDayContactEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSameDayContactEdit == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_delivery_modes_same_day_contact_label;
      TextViewFont fragmentShippingDeliveryModesSameDayContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSameDayContactLabel == null) {
        break missingId;
      }

      id = R.id.fragment_shipping_delivery_modes_same_day_not_available_label;
      TextViewFont fragmentShippingDeliveryModesSameDayNotAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShippingDeliveryModesSameDayNotAvailableLabel == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null, so every @NonNull field is truly
      // non-null. The cast requires a LinearLayout root.
      return new FragmentShippingDeliveryModesItemSameDayBinding((LinearLayout) rootView,
          fragmentShippingDeliveryModesImage, fragmentShippingDeliveryModesLabel,
          fragmentShippingDeliveryModesSameDayAvailableLabel,
          fragmentShippingDeliveryModesSameDayContactContainer,
          fragmentShippingDeliveryModesSameDayContactEdit,
          fragmentShippingDeliveryModesSameDayContactLabel,
          fragmentShippingDeliveryModesSameDayNotAvailableLabel);
    }
    // Names the missing view in the exception message by converting the id left from the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
