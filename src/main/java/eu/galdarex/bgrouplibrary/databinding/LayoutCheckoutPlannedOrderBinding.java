/*
 * Binds the checkout planned-order layout: inflate builds the view tree and passes its root to
 * bind. bind uses the root itself as the content container, looks up the date text by id, and
 * wraps the edit-button child in its own CheckoutEditButtonBinding. If either child is missing,
 * bind throws a NullPointerException that names the first id not found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutCheckoutPlannedOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentCheckoutPlannedOrderContent;

  @NonNull
  public final TextView fragmentSummaryPlannedOrderDate;

  /**
   * A nested binding created from the child view, so the caller reaches the button's inner views
   * through it.
   */
  @NonNull
  public final CheckoutEditButtonBinding fragmentSummaryPlannedOrderEdit;

  private LayoutCheckoutPlannedOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentCheckoutPlannedOrderContent,
      @NonNull TextView fragmentSummaryPlannedOrderDate,
      @NonNull CheckoutEditButtonBinding fragmentSummaryPlannedOrderEdit) {
    this.rootView = rootView;
    this.fragmentCheckoutPlannedOrderContent = fragmentCheckoutPlannedOrderContent;
    this.fragmentSummaryPlannedOrderDate = fragmentSummaryPlannedOrderDate;
    this.fragmentSummaryPlannedOrderEdit = fragmentSummaryPlannedOrderEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutPlannedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutPlannedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done separately below so that root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.layout_checkout_planned_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutPlannedOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The content field is the root cast to RelativeLayout. A different root class fails here,
      // before any lookup.
      RelativeLayout fragmentCheckoutPlannedOrderContent = (RelativeLayout) rootView;
      id = R.id.fragment_summary_planned_order_date;
      TextView fragmentSummaryPlannedOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryPlannedOrderDate == null) {
        break missingId;
      }

      id = R.id.fragment_summary_planned_order_edit;
      View fragmentSummaryPlannedOrderEdit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSummaryPlannedOrderEdit == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind always gets a view.
      CheckoutEditButtonBinding binding_fragmentSummaryPlannedOrderEdit = CheckoutEditButtonBinding.bind(fragmentSummaryPlannedOrderEdit);

      return new LayoutCheckoutPlannedOrderBinding((RelativeLayout) rootView,
          fragmentCheckoutPlannedOrderContent, fragmentSummaryPlannedOrderDate,
          binding_fragmentSummaryPlannedOrderEdit);
    }
    // id holds whichever of the two lookups failed, and the message names it. Example: if the date
    // view is present but the edit view is absent, the message names
    // fragment_summary_planned_order_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
