/*
 * Binds the cart availability layout, whose root is itself an AvailabilityIncludingClickCollect
 * view, and exposes that view both as the root and as availView.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect;

public final class LayoutCartAvailabilityBinding implements ViewBinding {
  @NonNull
  private final AvailabilityIncludingClickCollect rootView;

  /**
   * The same object that getRoot returns, because bind does no child lookup.
   */
  @NonNull
  public final AvailabilityIncludingClickCollect availView;

  private LayoutCartAvailabilityBinding(@NonNull AvailabilityIncludingClickCollect rootView,
      @NonNull AvailabilityIncludingClickCollect availView) {
    this.rootView = rootView;
    this.availView = availView;
  }

  @Override
  @NonNull
  public AvailabilityIncludingClickCollect getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent after inflation, so parent must then be
   * non-null.
   */
  @NonNull
  public static LayoutCartAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cart_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartAvailabilityBinding bind(@NonNull View rootView) {
    // Throws an explicit NullPointerException with the message rootView before the cast. A
    // non-null root that is not an AvailabilityIncludingClickCollect fails the cast with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AvailabilityIncludingClickCollect availView = (AvailabilityIncludingClickCollect) rootView;

    return new LayoutCartAvailabilityBinding((AvailabilityIncludingClickCollect) rootView,
        availView);
  }
}
