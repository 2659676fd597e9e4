/*
 * Gives typed access to an ImageView and a TextView from view_image_button. The layout is inflated
 * straight into a required parent, and that parent becomes the root, so the binding adds no
 * wrapper view of its own. bind stops at the first of the two lookups that fails and names its ID
 * in a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ViewImageButtonBinding implements ViewBinding {
  /**
   * Holds the parent from inflate or the view given to bind, without any cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  private ViewImageButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches the inflated views to parent, so bind searches parent next.
    inflater.inflate(R.layout.view_image_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewImageButtonBinding(rootView, ivIcon, tvText);
    }
    // For example, a missing tvText leaves id at R.id.tvText after ivIcon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
