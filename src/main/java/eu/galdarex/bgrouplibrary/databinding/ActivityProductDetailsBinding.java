/*
 * Gives the product-details screen typed access to its CoordinatorLayout root and ten required
 * entries: eight views found by id and two included layouts wrapped in their own binding classes.
 * The inflate overloads inflate the layout and hand the root to bind; bind may also be called
 * directly on a root inflated elsewhere. bind checks the ids one by one in declaration order,
 * building each included binding as soon as its view is found. The constructor runs only after
 * every lookup has succeeded; otherwise bind throws with the resource name of the first missing
 * view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout clickAndCollectPosContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout flyoutContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Binding for the included layout under R.id.loading_container, so its inner views are reached
   * through this object rather than by fresh lookups.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterOpaqueBinding loadingContainer;

  /**
   * Binding for the included layout under R.id.reload_container, built the same way as
   * loadingContainer.
   */
  @NonNull
  public final FullscreenReloadOpaqueBinding reloadContainer;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  @NonNull
  public final TextViewLocalizable tvErrorText;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout clickAndCollectPosContainer,
      @NonNull FrameLayout errorContainer, @NonNull FrameLayout flyoutContainer,
      @NonNull FrameLayout frameLayout,
      @NonNull ProgressBarIndeterminateCenterOpaqueBinding loadingContainer,
      @NonNull FullscreenReloadOpaqueBinding reloadContainer, @NonNull AdvancedToolbar toolbar,
      @NonNull DepartmentView toolbarDepartment, @NonNull TextViewLocalizable tvErrorText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clickAndCollectPosContainer = clickAndCollectPosContainer;
    this.errorContainer = errorContainer;
    this.flyoutContainer = flyoutContainer;
    this.frameLayout = frameLayout;
    this.loadingContainer = loadingContainer;
    this.reloadContainer = reloadContainer;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is written before each lookup, so a break carries the failing view's id to the code
    // after the block; with several views missing, the earliest check in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clickAndCollectPosContainer;
      FrameLayout clickAndCollectPosContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickAndCollectPosContainer == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.flyoutContainer;
      FrameLayout flyoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyoutContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loading_container;
      // Only presence is checked on this plain View; it is then wrapped in the included layout's
      // binding class.
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // Built right away, so this nested binding exists even if a later lookup such as
      // reload_container or toolbar fails and bind throws.
      ProgressBarIndeterminateCenterOpaqueBinding binding_loadingContainer = ProgressBarIndeterminateCenterOpaqueBinding.bind(loadingContainer);

      id = R.id.reload_container;
      View reloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadContainer == null) {
        break missingId;
      }
      // Same pattern as loadingContainer: the found view becomes the root of the nested binding
      // stored in reloadContainer.
      FullscreenReloadOpaqueBinding binding_reloadContainer = FullscreenReloadOpaqueBinding.bind(reloadContainer);

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextViewLocalizable tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, which throws ClassCastException if the layout uses
      // another root type.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          clickAndCollectPosContainer, errorContainer, flyoutContainer, frameLayout,
          binding_loadingContainer, binding_reloadContainer, toolbar, toolbarDepartment,
          tvErrorText);
    }
    // getResourceName yields the package:type/entry form, so a missing tvErrorText gives a message
    // ending in id/tvErrorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
