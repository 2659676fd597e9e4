/*
 * Wraps the activity_main_sidemenu_item_divider layout, which exposes no child views, so the
 * binding carries only the inflated root.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class ActivityMainSidemenuItemDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMainSidemenuItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSidemenuItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSidemenuItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_main_sidemenu_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no id lookups and no cast, because the root is kept as a plain View.
   */
  @NonNull
  public static ActivityMainSidemenuItemDividerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the argument instead of storing
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainSidemenuItemDividerBinding(rootView);
  }
}
