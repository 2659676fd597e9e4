/*
 * Wraps the common_error_price layout, whose whole tree is a single AppCompatTextView, so the
 * binding exposes only the root and does no child lookups. bind cannot report a missing view; it
 * only rejects null and casts.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

public final class CommonErrorPriceBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private CommonErrorPriceBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_error_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorPriceBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail on a bad root, so null is rejected explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AppCompatTextView fails here with ClassCastException.
    return new CommonErrorPriceBinding((AppCompatTextView) rootView);
  }
}
