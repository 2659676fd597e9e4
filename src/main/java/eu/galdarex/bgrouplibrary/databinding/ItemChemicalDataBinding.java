/*
 * Binds the item_chemical_data layout, a LinearLayout root holding eleven required children. These
 * include library views such as HazardView, RiskIndicatorView, AssigneeView and ThumbnailView
 * alongside plain text, image and container views. inflate creates the tree and passes its root to
 * bind. bind looks each child up by ID in a fixed order, stops at the first one not found and
 * throws a NullPointerException naming it. The binding only stores the references, and callers set
 * up any behaviour through the public fields.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.chemical.AssigneeView;
import eu.galdarex.bgrouplibrary.views.chemical.HazardView;
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class ItemChemicalDataBinding implements ViewBinding {
  /**
   * Returned by getRoot: the object handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonLocalizable btnDetails;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final ConstraintLayout detailContainerInner;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final HazardView hazardContainer;

  @NonNull
  public final ThumbnailView ivIcon;

  @NonNull
  public final RiskIndicatorView riskIndicatorContainer;

  @NonNull
  public final AssigneeView tvEmployees;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded.
   */
  private ItemChemicalDataBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonLocalizable btnDetails, @NonNull ImageView btnExpand,
      @NonNull RelativeLayout detailContainer,
      @NonNull ConstraintLayout detailContainerInner, @NonNull View divider,
      @NonNull HazardView hazardContainer, @NonNull ThumbnailView ivIcon,
      @NonNull RiskIndicatorView riskIndicatorContainer, @NonNull AssigneeView tvEmployees,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnExpand = btnExpand;
    this.detailContainer = detailContainer;
    this.detailContainerInner = detailContainerInner;
    this.divider = divider;
    this.hazardContainer = hazardContainer;
    this.ivIcon = ivIcon;
    this.riskIndicatorContainer = riskIndicatorContainer;
    this.tvEmployees = tvEmployees;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChemicalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChemicalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root, while false defers attaching to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chemical_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChemicalDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking the view up, so a break leaves id on the view that
    // failed. For example, if everything through detailContainerInner is found but divider is
    // absent, the exception names R.id.divider. The remaining six IDs are then never checked.
    missingId: {
      id = R.id.btnDetails;
      ButtonLocalizable btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      RelativeLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.detailContainerInner;
      ConstraintLayout detailContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (detailContainerInner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hazardContainer;
      HazardView hazardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hazardContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ThumbnailView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.riskIndicatorContainer;
      RiskIndicatorView riskIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (riskIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.tvEmployees;
      AssigneeView tvEmployees = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployees == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemChemicalDataBinding((LinearLayout) rootView, btnDetails, btnExpand,
          detailContainer, detailContainerInner, divider, hazardContainer, ivIcon,
          riskIndicatorContainer, tvEmployees, tvSubtitle, tvTitle);
    }
    // Resolves the int ID to its resource name, so the message shows a readable ID rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
