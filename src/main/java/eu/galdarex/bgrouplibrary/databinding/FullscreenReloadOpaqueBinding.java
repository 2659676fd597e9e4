/*
 * Binds a layout whose root LinearLayout contains a view with id fullscreen_dark_reload_button.
 * bind finds that view and passes it to CommonReloadButtonBinding.bind, so this binding holds a
 * nested binding rather than a plain view. Both inflate overloads end in bind. A missing id throws
 * a NullPointerException naming it.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FullscreenReloadOpaqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding built from the child view, not the child view itself.
   */
  @NonNull
  public final CommonReloadButtonBinding fullscreenDarkReloadButton;

  private FullscreenReloadOpaqueBinding(@NonNull LinearLayout rootView,
      @NonNull CommonReloadButtonBinding fullscreenDarkReloadButton) {
    this.rootView = rootView;
    this.fullscreenDarkReloadButton = fullscreenDarkReloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenReloadOpaqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenReloadOpaqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fullscreen_reload_opaque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenReloadOpaqueBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fullscreen_dark_reload_button;
      // Looked up as a plain View because its contents are bound by the nested bind call, not
      // here.
      View fullscreenDarkReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDarkReloadButton == null) {
        break missingId;
      }
      // Anything thrown by CommonReloadButtonBinding.bind propagates out of this method directly,
      // not through the missingId path below.
      CommonReloadButtonBinding binding_fullscreenDarkReloadButton = CommonReloadButtonBinding.bind(fullscreenDarkReloadButton);

      return new FullscreenReloadOpaqueBinding((LinearLayout) rootView,
          binding_fullscreenDarkReloadButton);
    }
    // This is reached only when the reload button id was absent, so the message always names
    // fullscreen_dark_reload_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
