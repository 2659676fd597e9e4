/*
 * Wraps a list screen rooted at a LinearLayout: a content frame, a RecyclerView inside a
 * SwipeRefreshLayout's id set, a top progress bar, and an included large-progress layout. inflate
 * builds the tree from R.layout.fragment_generic_list and passes it to bind. bind resolves the
 * children in order and, for the included layout, delegates to that layout's own binding. The
 * result is either an instance with every field set or an exception.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;

public final class FragmentGenericListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomProgressBar progressBarTopFragment;

  /**
   * Holds a binding for an included layout rather than a view, so its own views are reached
   * through this object's fields.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLarge;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentGenericListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull RecyclerView listView, @NonNull CustomProgressBar progressBarTopFragment,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLarge,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.listView = listView;
    this.progressBarTopFragment = progressBarTopFragment;
    this.progressLarge = progressLarge;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value, and parent only supplies layout params. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenericListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    // A break from any check exits with id naming the view not found and skips the return.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBarTopFragment;
      CustomProgressBar progressBarTopFragment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTopFragment == null) {
        break missingId;
      }

      id = R.id.progressLarge;
      // Fetched as a plain View because it is the root of an included layout, and the nested bind
      // call below resolves its children.
      View progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }
      // Nothing here catches a failure inside the nested bind. Because it runs before the
      // refreshLayout lookup, an error in the included layout is raised even if refreshLayout is
      // also missing.
      ProgressBarIndeterminateCenterDarkBinding binding_progressLarge = ProgressBarIndeterminateCenterDarkBinding.bind(progressLarge);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentGenericListBinding((LinearLayout) rootView, content, listView,
          progressBarTopFragment, binding_progressLarge, refreshLayout);
    }
    // Example: if refreshLayout is absent but every earlier view and the nested binding succeed,
    // the message names package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
