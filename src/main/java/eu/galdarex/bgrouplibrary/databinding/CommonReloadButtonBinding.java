/*
 * Binds the common_reload_button layout, which consists solely of a ButtonLocalizable. The root
 * and the marketingCampaignRetry field refer to the same object, so changes made through either
 * one affect the same button.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class CommonReloadButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonLocalizable rootView;

  /**
   * Alias of rootView, not a child view; bind passes the same instance for both.
   */
  @NonNull
  public final ButtonLocalizable marketingCampaignRetry;

  private CommonReloadButtonBinding(@NonNull ButtonLocalizable rootView,
      @NonNull ButtonLocalizable marketingCampaignRetry) {
    this.rootView = rootView;
    this.marketingCampaignRetry = marketingCampaignRetry;
  }

  @Override
  @NonNull
  public ButtonLocalizable getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonReloadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonReloadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_reload_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonReloadButtonBinding bind(@NonNull View rootView) {
    // Explicit null check, since this bind does no lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call: the retry id belongs to the root itself, and that lookup only
    // searches descendants, so the cast root is reused.
    ButtonLocalizable buttonLocalizable = (ButtonLocalizable) rootView;
    return new CommonReloadButtonBinding(buttonLocalizable, buttonLocalizable);
  }
}
