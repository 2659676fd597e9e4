/*
 * Binds a layout whose root RelativeLayout contains one required TextView. inflate creates the
 * view tree and hands its root to bind. bind looks up missingValueText by id and either wraps it
 * together with the root or throws a NullPointerException naming the missing resource.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentSummaryMissingValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView missingValueText;

  private FragmentSummaryMissingValueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView missingValueText) {
    this.rootView = rootView;
    this.missingValueText = missingValueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryMissingValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryMissingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_summary_missing_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryMissingValueBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // There is a single lookup, so the exception below can only ever name missingValueText.
    missingId: {
      id = R.id.missingValueText;
      TextView missingValueText = ViewBindings.findChildViewById(rootView, id);
      if (missingValueText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentSummaryMissingValueBinding((RelativeLayout) rootView, missingValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
