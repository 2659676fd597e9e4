/*
 * Binds the side-menu login layout: a title and a subtitle, plus login and register buttons, all
 * inside a LinearLayout root. The two inflate overloads share one path that ends in bind. bind
 * checks the four children in a fixed order and either returns the holder or throws
 * NullPointerException with the resource name of the first one missing. sidemenuLogin is not a
 * separate child but the root itself, so it equals getRoot.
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
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class LoginLayoutBinding implements ViewBinding {
  /**
   * Root view; the same object is published as sidemenuLogin.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sidemenuLogin;

  @NonNull
  public final ButtonLocalizable sidemenuLoginButtonLogin;

  @NonNull
  public final ButtonLocalizable sidemenuLoginButtonRegister;

  @NonNull
  public final TextViewFont sidemenuLoginSubtitle;

  @NonNull
  public final TextViewFont sidemenuLoginTitle;

  private LoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sidemenuLogin,
      @NonNull ButtonLocalizable sidemenuLoginButtonLogin,
      @NonNull ButtonLocalizable sidemenuLoginButtonRegister,
      @NonNull TextViewFont sidemenuLoginSubtitle,
      @NonNull TextViewFont sidemenuLoginTitle) {
    this.rootView = rootView;
    this.sidemenuLogin = sidemenuLogin;
    this.sidemenuLoginButtonLogin = sidemenuLoginButtonLogin;
    this.sidemenuLoginButtonRegister = sidemenuLoginButtonRegister;
    this.sidemenuLoginSubtitle = sidemenuLoginSubtitle;
    this.sidemenuLoginTitle = sidemenuLoginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout sidemenuLogin = (LinearLayout) rootView;

      // Checks run in the order login button, register button, subtitle, title; if both buttons
      // are missing, only the login button id is reported.
      id = R.id.sidemenu_login_button_login;
      ButtonLocalizable sidemenuLoginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuLoginButtonLogin == null) {
        break missingId;
      }

      id = R.id.sidemenu_login_button_register;
      ButtonLocalizable sidemenuLoginButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuLoginButtonRegister == null) {
        break missingId;
      }

      id = R.id.sidemenu_login_subtitle;
      TextViewFont sidemenuLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.sidemenu_login_title;
      TextViewFont sidemenuLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuLoginTitle == null) {
        break missingId;
      }

      return new LoginLayoutBinding((LinearLayout) rootView, sidemenuLogin,
          sidemenuLoginButtonLogin, sidemenuLoginButtonRegister, sidemenuLoginSubtitle,
          sidemenuLoginTitle);
    }
    // A layout lacking sidemenu_login_subtitle leaves id at that value, so the message ends with
    // ":id/sidemenu_login_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
