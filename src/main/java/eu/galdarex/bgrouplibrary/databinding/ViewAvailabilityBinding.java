/*
 * Binds an ImageView and a TextProgress from the view_availability layout. inflate adds the
 * layout's content straight into a required parent and binds against that parent, so getRoot
 * returns the caller's container rather than a new view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextProgress;

public final class ViewAvailabilityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvailability;

  @NonNull
  public final TextProgress tvAvailability;

  private ViewAvailabilityBinding(@NonNull View rootView, @NonNull ImageView ivAvailability,
      @NonNull TextProgress tvAvailability) {
    this.rootView = rootView;
    this.ivAvailability = ivAvailability;
    this.tvAvailability = tvAvailability;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are placed into it; a null parent fails
    // here with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent, so no separate addView is needed, and parent is
    // the view that bind searches.
    inflater.inflate(R.layout.view_availability, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivAvailability;
      ImageView ivAvailability = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailability == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextProgress tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      return new ViewAvailabilityBinding(rootView, ivAvailability, tvAvailability);
    }
    // Reached when either lookup failed; id still holds that view's ID, so a missing
    // tvAvailability, for example, puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
