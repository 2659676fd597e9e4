/*
 * Binds the fragment_category_hierarchy layout, a FrameLayout root holding a NestedScrollView, a
 * LinearLayout and an included reload view, to typed fields. Both inflate methods pass the
 * inflated root to bind. bind finds the children in order, wraps the included view in its own
 * FullscreenReloadOpaqueBinding, and uses the root itself for frameLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentCategoryHierarchyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView fragmentCategoryHierarchyBottomScrollView;

  @NonNull
  public final LinearLayout fragmentCategoryHierarchyFrame;

  /**
   * Holds a nested binding rather than a View, so the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final FullscreenReloadOpaqueBinding fragmentCategoryMainReload;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private FragmentCategoryHierarchyBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView fragmentCategoryHierarchyBottomScrollView,
      @NonNull LinearLayout fragmentCategoryHierarchyFrame,
      @NonNull FullscreenReloadOpaqueBinding fragmentCategoryMainReload,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.fragmentCategoryHierarchyBottomScrollView = fragmentCategoryHierarchyBottomScrollView;
    this.fragmentCategoryHierarchyFrame = fragmentCategoryHierarchyFrame;
    this.fragmentCategoryMainReload = fragmentCategoryMainReload;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHierarchyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHierarchyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens below via addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_hierarchy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child stops the lookups and its ID is reported. Children after it, in the
   * order scroll view, frame, reload, are never looked up.
   */
  @NonNull
  public static FragmentCategoryHierarchyBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    missingId: {
      id = R.id.fragment_category_hierarchy_bottom_scroll_view;
      NestedScrollView fragmentCategoryHierarchyBottomScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyBottomScrollView == null) {
        break missingId;
      }

      id = R.id.fragment_category_hierarchy_frame;
      LinearLayout fragmentCategoryHierarchyFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyFrame == null) {
        break missingId;
      }

      id = R.id.fragment_category_main_reload;
      // Looked up as a plain View because its typed fields come from the included layout, which
      // the nested bind call below resolves.
      View fragmentCategoryMainReload = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryMainReload == null) {
        break missingId;
      }
      // Runs only after the reload view was found, so it always receives a non-null view. Any
      // exception thrown inside it propagates directly rather than through the missingId block.
      FullscreenReloadOpaqueBinding binding_fragmentCategoryMainReload = FullscreenReloadOpaqueBinding.bind(fragmentCategoryMainReload);

      // The root doubles as frameLayout, so a root of another type throws ClassCastException here,
      // after all child lookups have succeeded.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new FragmentCategoryHierarchyBinding((FrameLayout) rootView,
          fragmentCategoryHierarchyBottomScrollView, fragmentCategoryHierarchyFrame,
          binding_fragmentCategoryMainReload, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
