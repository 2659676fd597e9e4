/*
 * Holds direct references to the children of the login layout, which is rooted at a LinearLayout,
 * so callers reach its ten inputs, buttons and texts without repeated id lookups. inflate builds
 * the tree from R.layout.fragment_login and passes it to bind, and bind can also be called on a
 * tree the caller already holds. bind resolves every child once, in a fixed order, and either
 * returns an instance with every field set or throws. After construction the instance keeps no
 * other state and does no further work.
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
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the static type stays LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButtonLocalizable loginButtonLogin;

  @NonNull
  public final ProgressButtonLocalizable loginButtonRegister;

  @NonNull
  public final TextViewFont loginButtonShowID;

  @NonNull
  public final EditTextLocalizable loginCustomerId;

  @NonNull
  public final TextViewFont loginForgotPassword;

  @NonNull
  public final EditTextLocalizable loginHintPassword;

  @NonNull
  public final EditTextLocalizable loginHintUsername;

  @NonNull
  public final TextViewFont loginSkipLogin;

  @NonNull
  public final TextViewLocalizable loginSubtitle;

  @NonNull
  public final TextViewFont loginTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButtonLocalizable loginButtonLogin,
      @NonNull ProgressButtonLocalizable loginButtonRegister,
      @NonNull TextViewFont loginButtonShowID, @NonNull EditTextLocalizable loginCustomerId,
      @NonNull TextViewFont loginForgotPassword, @NonNull EditTextLocalizable loginHintPassword,
      @NonNull EditTextLocalizable loginHintUsername, @NonNull TextViewFont loginSkipLogin,
      @NonNull TextViewLocalizable loginSubtitle, @NonNull TextViewFont loginTitle) {
    this.rootView = rootView;
    this.loginButtonLogin = loginButtonLogin;
    this.loginButtonRegister = loginButtonRegister;
    this.loginButtonShowID = loginButtonShowID;
    this.loginCustomerId = loginCustomerId;
    this.loginForgotPassword = loginForgotPassword;
    this.loginHintPassword = loginHintPassword;
    this.loginHintUsername = loginHintUsername;
    this.loginSkipLogin = loginSkipLogin;
    this.loginSubtitle = loginSubtitle;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
   * so the caller's container has to supply them.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root while still
    // returning the layout's own root. Passing true would return parent instead, which bind cannot
    // use, so attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    // Any break below leaves the block with id still naming the view that was not found, and only
    // a full run of successful lookups reaches the return inside.
    missingId: {
      id = R.id.login_button_login;
      ProgressButtonLocalizable loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_button_register;
      ProgressButtonLocalizable loginButtonRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonRegister == null) {
        break missingId;
      }

      id = R.id.login_button_showID;
      TextViewFont loginButtonShowID = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonShowID == null) {
        break missingId;
      }

      id = R.id.login_customer_id;
      EditTextLocalizable loginCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (loginCustomerId == null) {
        break missingId;
      }

      id = R.id.login_forgot_password;
      TextViewFont loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.login_hint_password;
      EditTextLocalizable loginHintPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginHintPassword == null) {
        break missingId;
      }

      id = R.id.login_hint_username;
      EditTextLocalizable loginHintUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginHintUsername == null) {
        break missingId;
      }

      id = R.id.login_skip_login;
      TextViewFont loginSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginSkipLogin == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextViewLocalizable loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextViewFont loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed another layout's root.
      return new FragmentLoginBinding((LinearLayout) rootView, loginButtonLogin,
          loginButtonRegister, loginButtonShowID, loginCustomerId, loginForgotPassword,
          loginHintPassword, loginHintUsername, loginSkipLogin, loginSubtitle, loginTitle);
    }
    // Example: if the tree lacks login_forgot_password, the first four lookups succeed and the
    // fifth returns null. The block exits with id equal to R.id.login_forgot_password, and the
    // message ends with its full name in package:id/login_forgot_password form. Later lookups are
    // skipped, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
