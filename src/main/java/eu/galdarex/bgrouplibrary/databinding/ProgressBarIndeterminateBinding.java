/*
 * Binds a layout that consists only of a CustomProgressBar. The root is the bar itself, so bind
 * does no child lookup. Instead it null-checks and casts the view it receives.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;

/**
 * A view binding for {@code R.layout.progress_bar_indeterminate}
 */
public final class ProgressBarIndeterminateBinding implements ViewBinding {
  @NonNull
  private final CustomProgressBar rootView;

  /**
   * Refers to the same object as rootView, since both are set from the one cast view in bind.
   */
  @NonNull
  public final CustomProgressBar progressBarIndeterminate;

  private ProgressBarIndeterminateBinding(@NonNull CustomProgressBar rootView,
      @NonNull CustomProgressBar progressBarIndeterminate) {
    this.rootView = rootView;
    this.progressBarIndeterminate = progressBarIndeterminate;
  }

  @Override
  @NonNull
  public CustomProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is the separate addView, which
    // needs that parent.
    View root = inflater.inflate(R.layout.progress_bar_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarIndeterminateBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a binding with a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomProgressBar.
    CustomProgressBar progressBarIndeterminate = (CustomProgressBar) rootView;

    return new ProgressBarIndeterminateBinding((CustomProgressBar) rootView,
        progressBarIndeterminate);
  }
}
