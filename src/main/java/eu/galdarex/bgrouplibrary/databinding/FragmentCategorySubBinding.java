/*
 * Binds the category sub fragment layout: a FrameLayout root with a NestedScrollView, a
 * LinearLayout frame, a FrameLayout, a RecyclerView and an empty-state TextViewFont. inflate
 * builds the tree and passes its root to bind, which looks up five children in a fixed order and
 * throws on the first that is missing. The container field is not looked up as a child but is the
 * root itself, so getRoot and fragmentCategoryHierarchyContainer return the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The layout binding for the category sub fragment.
 */
public final class FragmentCategorySubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView fragmentCategoryHierarchyBottomScrollView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout fragmentCategoryHierarchyContainer;

  @NonNull
  public final LinearLayout fragmentCategoryHierarchyFrame;

  @NonNull
  public final FrameLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont recyclerViewEmpty;

  private FragmentCategorySubBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView fragmentCategoryHierarchyBottomScrollView,
      @NonNull FrameLayout fragmentCategoryHierarchyContainer,
      @NonNull LinearLayout fragmentCategoryHierarchyFrame, @NonNull FrameLayout recyclerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextViewFont recyclerViewEmpty) {
    this.rootView = rootView;
    this.fragmentCategoryHierarchyBottomScrollView = fragmentCategoryHierarchyBottomScrollView;
    this.fragmentCategoryHierarchyContainer = fragmentCategoryHierarchyContainer;
    this.fragmentCategoryHierarchyFrame = fragmentCategoryHierarchyFrame;
    this.recyclerLayout = recyclerLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewEmpty = recyclerViewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_category_hierarchy_bottom_scroll_view;
      // Looked up first, so when several views are missing the error names the bottom scroll view.
      NestedScrollView fragmentCategoryHierarchyBottomScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyBottomScrollView == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by a cast instead of a child lookup
      // and can never be reported missing.
      FrameLayout fragmentCategoryHierarchyContainer = (FrameLayout) rootView;

      id = R.id.fragment_category_hierarchy_frame;
      LinearLayout fragmentCategoryHierarchyFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoryHierarchyFrame == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      FrameLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup; only when it succeeds is every field of the binding non-null.
      id = R.id.recycler_view_empty;
      TextViewFont recyclerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout a second time here, and both casts need a FrameLayout
      // root.
      return new FragmentCategorySubBinding((FrameLayout) rootView,
          fragmentCategoryHierarchyBottomScrollView, fragmentCategoryHierarchyContainer,
          fragmentCategoryHierarchyFrame, recyclerLayout, recyclerView, recyclerViewEmpty);
    }
    // Example: if recycler_view and recycler_view_empty are both missing, the break happens at
    // recycler_view, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
