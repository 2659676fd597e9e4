/*
 * Wraps a layout whose only bound view is its FrameLayout root. bind checks the root for null,
 * then stores it both as rootView and as fragmentProgressBar, so the two fields always refer to
 * the same object. There is no child lookup, so no missing-id error can occur.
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

public final class FragmentProgressBarIndeterminateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentProgressBar;

  private FragmentProgressBarIndeterminateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentProgressBar) {
    this.rootView = rootView;
    this.fragmentProgressBar = fragmentProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBarIndeterminateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBarIndeterminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress_bar_indeterminate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBarIndeterminateBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time. This explicit check turns a
    // null argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, not a child. A root of another type fails here with
    // ClassCastException.
    FrameLayout fragmentProgressBar = (FrameLayout) rootView;

    return new FragmentProgressBarIndeterminateBinding((FrameLayout) rootView, fragmentProgressBar);
  }
}
