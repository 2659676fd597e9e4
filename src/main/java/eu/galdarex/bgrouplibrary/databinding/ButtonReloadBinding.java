/*
 * Binds the button_reload layout, whose root is itself a ProgressButtonLocalizable, so the root
 * and the single exposed field are the same view. inflate inflates the layout and calls bind,
 * which only checks for null and casts, without searching for children.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;

public final class ButtonReloadBinding implements ViewBinding {
  @NonNull
  private final ProgressButtonLocalizable rootView;

  @NonNull
  public final ProgressButtonLocalizable fragmentCheckoutHeaderError;

  private ButtonReloadBinding(@NonNull ProgressButtonLocalizable rootView,
      @NonNull ProgressButtonLocalizable fragmentCheckoutHeaderError) {
    this.rootView = rootView;
    this.fragmentCheckoutHeaderError = fragmentCheckoutHeaderError;
  }

  @Override
  @NonNull
  public ProgressButtonLocalizable getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonReloadBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup follows that would otherwise touch
    // rootView. A null argument fails here with the message rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ProgressButtonLocalizable.
    ProgressButtonLocalizable fragmentCheckoutHeaderError = (ProgressButtonLocalizable) rootView;

    return new ButtonReloadBinding((ProgressButtonLocalizable) rootView,
        fragmentCheckoutHeaderError);
  }
}
