/*
 * Binds a layout whose FrameLayout root is the only view kept, since it needs no children by ID.
 * inflate delegates to bind, which rejects a null root and casts it. The structure matches the
 * non-dark centered variant, so only the inflated layout resource differs.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * A view binding for {@code R.layout.progress_bar_indeterminate_center_dark}
 */
public final class ProgressBarIndeterminateCenterDarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressBarIndeterminateCenterDarkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarIndeterminateCenterDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarIndeterminateCenterDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here, and attaching through addView needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.progress_bar_indeterminate_center_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarIndeterminateCenterDarkBinding bind(@NonNull View rootView) {
    // Explicit check, because the cast below lets null through and the binding would otherwise
    // wrap a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than FrameLayout fails here with ClassCastException.
    return new ProgressBarIndeterminateCenterDarkBinding((FrameLayout) rootView);
  }
}
