/*
 * Wraps the opening hours dialog layout, whose LinearLayout root is the only bound view and is
 * stored both as the root and as openinghoursWrapper. The inflate methods inflate the layout and
 * pass the root to bind. bind does no child lookup, so it only checks the root for null before
 * casting it.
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

public final class LayoutDialogOpeningHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout openinghoursWrapper;

  private LayoutDialogOpeningHoursBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout openinghoursWrapper) {
    this.rootView = rootView;
    this.openinghoursWrapper = openinghoursWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOpeningHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOpeningHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_opening_hours, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOpeningHoursBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or given root is not a LinearLayout.
    LinearLayout openinghoursWrapper = (LinearLayout) rootView;

    return new LayoutDialogOpeningHoursBinding((LinearLayout) rootView, openinghoursWrapper);
  }
}
