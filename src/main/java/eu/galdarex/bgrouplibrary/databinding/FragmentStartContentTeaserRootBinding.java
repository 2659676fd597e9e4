/*
 * Binds the start content teaser root layout, exposing only its LinearLayout root and no child
 * views. The inflate overloads inflate the layout and hand its root to bind, which checks for null
 * and casts it.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentStartContentTeaserRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentStartContentTeaserRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartContentTeaserRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartContentTeaserRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. A true attachToParent adds the root by
    // hand and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_start_content_teaser_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartContentTeaserRootBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at runtime, and there are no child
    // lookups that would fail first. Without this check, a null rootView would pass the cast and
    // produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentStartContentTeaserRootBinding((LinearLayout) rootView);
  }
}
