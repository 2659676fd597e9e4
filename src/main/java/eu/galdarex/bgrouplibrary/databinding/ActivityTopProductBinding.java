/*
 * Binds the activity_top_product layout. Its LinearLayout root holds an app bar, a
 * SwipeRefreshLayout, a RecyclerView, an AdvancedToolbar, a DepartmentView and an included
 * progress layout. inflate creates the tree and calls bind. bind finds the children by id, wraps
 * the progress view in its own ProgressBarIndeterminateCenterOpaqueBinding, and builds the holder
 * once every lookup succeeds. The container field and the private root refer to the same
 * LinearLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class ActivityTopProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView, exposed under the layout's container name rather than found as a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding for the view under id progress_top, so callers reach its inner views through
   * that binding's fields rather than the raw view.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterOpaqueBinding progressTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  private ActivityTopProductBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout container,
      @NonNull ProgressBarIndeterminateCenterOpaqueBinding progressTop,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.progressTop = progressTop;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_top_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopProductBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of searched for. This cast is the
      // first point where a non-LinearLayout root throws ClassCastException, before the remaining
      // lookups run.
      LinearLayout container = (LinearLayout) rootView;

      // Only a null result for this raw view reaches the labelled break. Whatever the nested bind
      // does with its own children happens inside that call.
      id = R.id.progress_top;
      View progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }
      // Runs before recyclerView and the later views are looked up, so any exception from this
      // nested bind arrives ahead of a missing-view error for those ids.
      ProgressBarIndeterminateCenterOpaqueBinding binding_progressTop = ProgressBarIndeterminateCenterOpaqueBinding.bind(progressTop);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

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

      // The root is passed twice, once as rootView and once as container.
      return new ActivityTopProductBinding((LinearLayout) rootView, appBarLayout, container,
          binding_progressTop, recyclerView, swipeRefreshLayout, toolbar, toolbarDepartment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
