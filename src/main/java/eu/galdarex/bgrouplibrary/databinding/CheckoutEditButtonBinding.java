/*
 * Binds the checkout_edit_button layout, whose root is a single AppCompatImageView exposed both as
 * the root and as fragmentShippingImagePlaceholder. bind performs no ID lookup; it checks for null
 * and casts the view it receives.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class CheckoutEditButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the one image view.
   */
  @NonNull
  public final AppCompatImageView fragmentShippingImagePlaceholder;

  private CheckoutEditButtonBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView fragmentShippingImagePlaceholder) {
    this.rootView = rootView;
    this.fragmentShippingImagePlaceholder = fragmentShippingImagePlaceholder;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutEditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_edit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutEditButtonBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the message rootView, since no lookup follows that would
    // reject it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not an AppCompatImageView, for example when bind
    // is called on a view from another layout.
    AppCompatImageView fragmentShippingImagePlaceholder = (AppCompatImageView) rootView;

    return new CheckoutEditButtonBinding((AppCompatImageView) rootView,
        fragmentShippingImagePlaceholder);
  }
}
