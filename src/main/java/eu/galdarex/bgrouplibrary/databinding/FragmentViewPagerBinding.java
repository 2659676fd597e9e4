/*
 * Wraps the root view of a layout with no child views bound, so the binding exposes only getRoot.
 * bind accepts a View of any type and rejects only null. The inflate overloads inflate the layout
 * and pass its root to bind.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentViewPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentViewPagerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    // This is the only check, since there is no cast and no child lookup; it gives a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentViewPagerBinding(rootView);
  }
}
