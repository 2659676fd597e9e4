/*
 * Binds a layout that exposes nothing but its FrameLayout root. There are no child fields, so bind
 * only rejects a null view and casts it, and getRoot returns that same view.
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

public final class FragmentProgressIntermediateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentProgressIntermediateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressIntermediateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that inflate returns this layout's root rather than
    // parent. The manual add below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_progress_intermediate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressIntermediateBinding bind(@NonNull View rootView) {
    // With no child lookup, this null check and the FrameLayout cast below are the only ways bind
    // can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProgressIntermediateBinding((FrameLayout) rootView);
  }
}
