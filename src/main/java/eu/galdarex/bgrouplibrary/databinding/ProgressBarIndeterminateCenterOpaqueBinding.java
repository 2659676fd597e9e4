/*
 * Wraps the FrameLayout root of the opaque centred progress layout. bind casts the given view
 * without looking up any child.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for {@code R.layout.progress_bar_indeterminate_center_opaque}
 */
public final class ProgressBarIndeterminateCenterOpaqueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressBarIndeterminateCenterOpaqueBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarIndeterminateCenterOpaqueBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because casting null to FrameLayout would succeed and yield a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressBarIndeterminateCenterOpaqueBinding((FrameLayout) rootView);
  }
}
