/*
 * Binds the login side menu layout: a ConstraintLayout root, which doubles as sidemenuLogin, and
 * four children, two buttons and two text views. The inflate methods pass the inflated root to
 * bind. bind casts the root, then finds the login button, the register button, the subtitle and
 * the title by id in that order. It builds the binding only when all four exist; the first missing
 * id ends the lookup and is reported in a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class LayoutLoginSidemenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind and never looked up, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout sidemenuLogin;

  @NonNull
  public final ButtonLocalizable sidemenuLoginButtonLogin;

  @NonNull
  public final ButtonLocalizable sidemenuLoginButtonRegister;

  @NonNull
  public final TextViewFont sidemenuLoginSubtitle;

  @NonNull
  public final TextViewFont sidemenuLoginTitle;

  private LayoutLoginSidemenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sidemenuLogin,
      @NonNull ButtonLocalizable sidemenuLoginButtonLogin,
      @NonNull ButtonLocalizable sidemenuLoginButtonRegister,
      @NonNull TextViewFont sidemenuLoginSubtitle, @NonNull TextViewFont sidemenuLoginTitle) {
    this.rootView = rootView;
    this.sidemenuLogin = sidemenuLogin;
    this.sidemenuLoginButtonLogin = sidemenuLoginButtonLogin;
    this.sidemenuLoginButtonRegister = sidemenuLoginButtonRegister;
    this.sidemenuLoginSubtitle = sidemenuLoginSubtitle;
    this.sidemenuLoginTitle = sidemenuLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginSidemenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginSidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters during inflation; the attach is done
    // below, and attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_login_sidemenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginSidemenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type fails with ClassCastException
      // even if children are also missing.
      ConstraintLayout sidemenuLogin = (ConstraintLayout) rootView;

      // Order matters for reporting: if both buttons are missing, the message names the login
      // button, because the register lookup is never reached.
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

      return new LayoutLoginSidemenuBinding((ConstraintLayout) rootView, sidemenuLogin,
          sidemenuLoginButtonLogin, sidemenuLoginButtonRegister, sidemenuLoginSubtitle,
          sidemenuLoginTitle);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
