/*
 * Wraps the LinearLayout root of the item_header layout. bind only casts the given view and looks
 * up no child, so a root of another class fails with ClassCastException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * Binding for item_header, the list header row; its callers use only the root.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    return new ItemHeaderBinding((LinearLayout) rootView);
  }
}
