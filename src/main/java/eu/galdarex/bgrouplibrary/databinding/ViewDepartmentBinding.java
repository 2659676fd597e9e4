/*
 * Binds the view_department layout, rooted at a FrameLayout, to its single TextView. inflate
 * builds the tree, can add it to a parent and then passes it to bind. bind finds the text view
 * among the root's children and casts the root.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewDepartmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDepartment;

  private ViewDepartmentBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDepartment) {
    this.rootView = rootView;
    this.tvDepartment = tvDepartment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_department, parent, false);
    // If this flag is true and parent is null, the call fails at addView, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind receives a root of another type.
      return new ViewDepartmentBinding((FrameLayout) rootView, tvDepartment);
    }
    // There is only one lookup, so a failure here always names tvDepartment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
