/*
 * Binds the cost center cart layout to typed fields. Both inflate overloads pass the new tree to
 * bind, which looks up five required views beneath the root in a fixed order. The binding is
 * constructed only if all five exist, and the root is stored cast to FrameLayout. The first id
 * that is not found stops the lookup and is reported in a NullPointerException, so no partly
 * filled binding is ever returned.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class FragmentCartCostcenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fragmentCartCostCenter;

  @NonNull
  public final FrameLayout fragmentCartCostCenterBackground;

  @NonNull
  public final FrameLayout fragmentCartCostCenterManagementFrame;

  @NonNull
  public final ButtonLocalizable fragmentCartCostcenterCancel;

  @NonNull
  public final ButtonLocalizable fragmentCartCostcenterSave;

  /**
   * Only bind calls this, after all five lookups have succeeded, so each argument is non-null.
   */
  private FragmentCartCostcenterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fragmentCartCostCenter,
      @NonNull FrameLayout fragmentCartCostCenterBackground,
      @NonNull FrameLayout fragmentCartCostCenterManagementFrame,
      @NonNull ButtonLocalizable fragmentCartCostcenterCancel,
      @NonNull ButtonLocalizable fragmentCartCostcenterSave) {
    this.rootView = rootView;
    this.fragmentCartCostCenter = fragmentCartCostCenter;
    this.fragmentCartCostCenterBackground = fragmentCartCostCenterBackground;
    this.fragmentCartCostCenterManagementFrame = fragmentCartCostCenterManagementFrame;
    this.fragmentCartCostcenterCancel = fragmentCartCostcenterCancel;
    this.fragmentCartCostcenterSave = fragmentCartCostcenterSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartCostcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the result is a detached tree that the caller
    // must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartCostcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root; attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_costcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartCostcenterBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the exception message names the view that was not
    // found.
    int id;
    // Each null result breaks out of this block to the throw. For example, if only the save button
    // is absent, the first four lookups pass, id ends at R.id.fragment_cart_costcenter_save, and
    // that resource name is reported.
    missingId: {
      id = R.id.fragment_cart_cost_center;
      LinearLayout fragmentCartCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenter == null) {
        break missingId;
      }

      id = R.id.fragment_cart_cost_center_background;
      FrameLayout fragmentCartCostCenterBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenterBackground == null) {
        break missingId;
      }

      id = R.id.fragment_cart_cost_center_management_frame;
      FrameLayout fragmentCartCostCenterManagementFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostCenterManagementFrame == null) {
        break missingId;
      }

      id = R.id.fragment_cart_costcenter_cancel;
      ButtonLocalizable fragmentCartCostcenterCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostcenterCancel == null) {
        break missingId;
      }

      id = R.id.fragment_cart_costcenter_save;
      ButtonLocalizable fragmentCartCostcenterSave = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCostcenterSave == null) {
        break missingId;
      }

      // Unlike the five children, the root is not looked up; it is taken by casting the view bind
      // was given, which assumes the layout's root element is a FrameLayout.
      return new FragmentCartCostcenterBinding((FrameLayout) rootView, fragmentCartCostCenter,
          fragmentCartCostCenterBackground, fragmentCartCostCenterManagementFrame,
          fragmentCartCostcenterCancel, fragmentCartCostcenterSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for whichever view is absent, and only the message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
