/*
 * Wraps the cart_approval_bottom_row layout, a ConstraintLayout holding one required
 * ButtonLocalizable checkout button. inflate inflates the layout detached, optionally adds it to
 * the given parent, and passes the root to bind. bind finds the button by ID and returns an
 * instance holding both references, or throws if the button is absent.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class CartApprovalBottomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonLocalizable fragmentCartCheckout;

  private CartApprovalBottomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonLocalizable fragmentCartCheckout) {
    this.rootView = rootView;
    this.fragmentCartCheckout = fragmentCartCheckout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartApprovalBottomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartApprovalBottomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root. When a parent is given, it only
    // provides layout params until addView attaches the row.
    View root = inflater.inflate(R.layout.cart_approval_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartApprovalBottomRowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block has one exit to the throw, where id is always
    // fragment_cart_checkout.
    missingId: {
      id = R.id.fragment_cart_checkout;
      ButtonLocalizable fragmentCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCheckout == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new CartApprovalBottomRowBinding((ConstraintLayout) rootView, fragmentCartCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
