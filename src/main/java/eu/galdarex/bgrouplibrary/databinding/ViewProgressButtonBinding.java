/*
 * Binds the view_progress_button layout into a caller-supplied parent, exposing the image view
 * icon, the ButtonLocalizable localizedButton and the CustomProgressBar progressBt. inflate
 * attaches the layout's content to parent and then runs bind on that same parent. The root is
 * therefore the parent, and all three children must be findable beneath it.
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
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

import java.util.Objects;

public final class ViewProgressButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ButtonLocalizable localizedButton;

  @NonNull
  public final CustomProgressBar progressBt;

  private ViewProgressButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ButtonLocalizable localizedButton, @NonNull CustomProgressBar progressBt) {
    this.rootView = rootView;
    this.icon = icon;
    this.localizedButton = localizedButton;
    this.progressBt = progressBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the inflate call below needs a real
    // container to attach into.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_progress_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run icon, localizedButton, then progress_bt. If icon and localizedButton exist but
    // progress_bt does not, id ends as R.id.progress_bt and the exception reports that name.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.localizedButton;
      ButtonLocalizable localizedButton = ViewBindings.findChildViewById(rootView, id);
      if (localizedButton == null) {
        break missingId;
      }

      id = R.id.progress_bt;
      CustomProgressBar progressBt = ViewBindings.findChildViewById(rootView, id);
      if (progressBt == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewProgressButtonBinding(rootView, icon, localizedButton, progressBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
