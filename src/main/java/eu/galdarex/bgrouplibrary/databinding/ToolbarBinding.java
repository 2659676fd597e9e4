/*
 * Wraps a layout whose root is itself an AdvancedToolbar, so the binding's root and its single
 * toolbar field are the same object. inflate creates the tree and can attach it; bind only checks
 * the root for null and casts it, with no child lookup.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AdvancedToolbar rootView;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ToolbarBinding(@NonNull AdvancedToolbar rootView, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AdvancedToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true and parent is null, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AdvancedToolbar.
    AdvancedToolbar toolbar = (AdvancedToolbar) rootView;

    return new ToolbarBinding((AdvancedToolbar) rootView, toolbar);
  }
}
