/*
 * Binds a popup whose LinearLayout root holds a retry container with retry and cancel buttons.
 * inflate always hands the new root to bind. bind checks the retry button, the cancel button and
 * the container in that order, and builds the holder or throws NullPointerException with the first
 * missing id's resource name. addToCartPopup is the root itself, so it and getRoot return the same
 * object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class PopupAddToCartBinding implements ViewBinding {
  /**
   * Root view, the same instance as addToCartPopup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addToCartPopup;

  @NonNull
  public final ButtonLocalizable addToCartPopupRetry;

  @NonNull
  public final ButtonLocalizable addToCartPopupRetryCancel;

  /**
   * The container is looked up on its own; lookups reach any depth below the root, so its nesting
   * does not change how it or the buttons are found.
   */
  @NonNull
  public final LinearLayout addToCartPopupRetryContainer;

  private PopupAddToCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addToCartPopup,
      @NonNull ButtonLocalizable addToCartPopupRetry,
      @NonNull ButtonLocalizable addToCartPopupRetryCancel,
      @NonNull LinearLayout addToCartPopupRetryContainer) {
    this.rootView = rootView;
    this.addToCartPopup = addToCartPopup;
    this.addToCartPopupRetry = addToCartPopupRetry;
    this.addToCartPopupRetryCancel = addToCartPopupRetryCancel;
    this.addToCartPopupRetryContainer = addToCartPopupRetryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the popup's root; a given parent only supplies layout parameters
    // unless the addView below runs.
    View root = inflater.inflate(R.layout.popup_add_to_cart, parent, false);
    // attachToParent as true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddToCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing button is reported.
      LinearLayout addToCartPopup = (LinearLayout) rootView;

      id = R.id.add_to_cart_popup_retry;
      ButtonLocalizable addToCartPopupRetry = ViewBindings.findChildViewById(rootView, id);
      if (addToCartPopupRetry == null) {
        break missingId;
      }

      id = R.id.add_to_cart_popup_retry_cancel;
      ButtonLocalizable addToCartPopupRetryCancel = ViewBindings.findChildViewById(rootView, id);
      if (addToCartPopupRetryCancel == null) {
        break missingId;
      }

      // The container is checked last; with both buttons present but the container missing, the
      // message names add_to_cart_popup_retry_container.
      id = R.id.add_to_cart_popup_retry_container;
      LinearLayout addToCartPopupRetryContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartPopupRetryContainer == null) {
        break missingId;
      }

      return new PopupAddToCartBinding((LinearLayout) rootView, addToCartPopup, addToCartPopupRetry,
          addToCartPopupRetryCancel, addToCartPopupRetryContainer);
    }
    // For example, a missing cancel button leaves id at R.id.add_to_cart_popup_retry_cancel, and
    // the message ends with ":id/add_to_cart_popup_retry_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
