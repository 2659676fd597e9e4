/*
 * Binds the activity_order_history layout, giving typed references to thirteen required views plus
 * the LinearLayout root. Two of those, progressLarge and progressLargeDark, are not held as plain
 * views. bind finds the view under each of those ids and wraps it in its own
 * ProgressBarIndeterminateCenterDarkBinding, so their children are reached through nested binding
 * objects. inflate builds the hierarchy and then calls bind. bind either returns an object with
 * every field set or throws, naming the first id it could not find, so no partly filled instance
 * is ever handed out.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import eu.galdarex.bgrouplibrary.views.order.FilterView;

public final class ActivityOrderHistoryBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RelativeLayout contentWrapper;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout loadingRoot;

  @NonNull
  public final TextViewLocalizable noMatches;

  @NonNull
  public final CustomProgressBar progressBarTop;

  /**
   * A nested binding rather than a view: callers reach the sub-layout's own children through this
   * object.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLarge;

  /**
   * Same binding type as progressLarge, but built over the separate view found under
   * R.id.progressLargeDark.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLargeDark;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Arguments are positional and must follow the order used in bind. content and loadingRoot are
   * both FrameLayout, and progressLarge and progressLargeDark share a binding type, so swapping
   * either pair would compile but attach each field to the wrong view.
   */
  private ActivityOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout content,
      @NonNull RelativeLayout contentWrapper, @NonNull FilterView filterView,
      @NonNull RecyclerView listView, @NonNull FrameLayout loadingRoot,
      @NonNull TextViewLocalizable noMatches, @NonNull CustomProgressBar progressBarTop,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLarge,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLargeDark,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AdvancedToolbar toolbar,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.contentWrapper = contentWrapper;
    this.filterView = filterView;
    this.listView = listView;
    this.loadingRoot = loadingRoot;
    this.noMatches = noMatches;
    this.progressBarTop = progressBarTop;
    this.progressLarge = progressLarge;
    this.progressLargeDark = progressLargeDark;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below when
    // requested, which keeps the root from being added twice.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are searched in this fixed order, with id updated before each search. If, say, every
    // view through listView is found but loadingRoot is absent, the block exits holding
    // R.id.loadingRoot.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      RelativeLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingRoot;
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.noMatches;
      TextViewLocalizable noMatches = ViewBindings.findChildViewById(rootView, id);
      if (noMatches == null) {
        break missingId;
      }

      id = R.id.progressBarTop;
      CustomProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      id = R.id.progressLarge;
      View progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }
      // The view found under progressLarge is bound here, before the next lookup runs. Any
      // exception from this nested bind therefore propagates out before the later ids are checked.
      ProgressBarIndeterminateCenterDarkBinding binding_progressLarge = ProgressBarIndeterminateCenterDarkBinding.bind(progressLarge);

      id = R.id.progressLargeDark;
      View progressLargeDark = ViewBindings.findChildViewById(rootView, id);
      if (progressLargeDark == null) {
        break missingId;
      }
      // This is bound separately from progressLarge, so each nested binding covers only its own
      // subtree.
      ProgressBarIndeterminateCenterDarkBinding binding_progressLargeDark = ProgressBarIndeterminateCenterDarkBinding.bind(progressLargeDark);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The two nested bindings are passed in place of their raw views, and the root is cast to
      // LinearLayout.
      return new ActivityOrderHistoryBinding((LinearLayout) rootView, appBarLayout, content,
          contentWrapper, filterView, listView, loadingRoot, noMatches, progressBarTop,
          binding_progressLarge, binding_progressLargeDark, refreshLayout, toolbar,
          toolbarDepartment);
    }
    // Only reached through a break, so id holds exactly the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
