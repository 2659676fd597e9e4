/*
 * Binds a layout whose root FrameLayout holds a RecyclerView and a TextViewFont. Both inflate
 * overloads hand the inflated root to bind. bind treats the root itself as recyclerLayout and
 * looks up the other two views by id in a fixed order. If either view is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentSuggestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the cast root view under both fields.
   */
  @NonNull
  public final FrameLayout recyclerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewFont recyclerViewEmpty;

  private FragmentSuggestionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recyclerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextViewFont recyclerViewEmpty) {
    this.rootView = rootView;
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
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss. For example, if neither child exists, id is still
    // recycler_view when the break happens, so the message names recycler_view and
    // recycler_view_empty is never searched.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if both children exist.
      FrameLayout recyclerLayout = (FrameLayout) rootView;

      id = R.id.recycler_view;
      // Only descendants of rootView are searched; a null result means the layout has no view with
      // this id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_empty;
      TextViewFont recyclerViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmpty == null) {
        break missingId;
      }

      return new FragmentSuggestionsBinding((FrameLayout) rootView, recyclerLayout, recyclerView,
          recyclerViewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
