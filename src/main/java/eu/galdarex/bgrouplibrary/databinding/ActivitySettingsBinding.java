/*
 * Binds the activity_settings layout: a LinearLayout root holding a FrameLayout and an
 * AdvancedToolbar, which bind looks up and keeps in final fields. inflate builds the layout and
 * hands its root to bind, which fails with a NullPointerException naming the first id it cannot
 * find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id activity_settings_frame_layout. This class only exposes it and places
   * nothing in it.
   */
  @NonNull
  public final FrameLayout activitySettingsFrameLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activitySettingsFrameLayout, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.activitySettingsFrameLayout = activitySettingsFrameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Passing attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Order matters only for the error: if both views are missing, the frame layout is checked
    // first, so its id is the one reported.
    missingId: {
      id = R.id.activity_settings_frame_layout;
      FrameLayout activitySettingsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingsFrameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, activitySettingsFrameLayout,
          toolbar);
    }
    // id still holds whichever lookup returned null, so the message names that view. If toolbar
    // alone is missing, it names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
