/*
 * Wraps the fragment_cart_item_with_replace layout, a FrameLayout root with no bound children, so
 * the binding offers only getRoot; both inflate overloads end in bind, which null-checks and casts
 * the root.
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

public final class FragmentCartItemWithReplaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCartItemWithReplaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartItemWithReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartItemWithReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself, which bind
    // then casts; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_item_with_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartItemWithReplaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCartItemWithReplaceBinding((FrameLayout) rootView);
  }
}
