/*
 * Binds the CC login layout under a LinearLayout root. It exposes four localizable text inputs for
 * customer ID, email, employee ID and employee password, a localizable progress login button and a
 * title. inflate creates the tree and hands its root to bind, which resolves the six children in
 * field order and throws on the first that is absent. The fields are assigned once in the private
 * constructor and never change.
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

/**
 * The layout binding for the CC Login fragment.
 */
public final class FragmentCcLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextLocalizable etCustomerId;

  @NonNull
  public final EditTextLocalizable etEmail;

  @NonNull
  public final EditTextLocalizable etEmployeeId;

  @NonNull
  public final EditTextLocalizable etEmployeePassword;

  @NonNull
  public final ProgressButtonLocalizable loginButtonLogin;

  @NonNull
  public final TextViewFont loginTitle;

  /**
   * Private, so every instance comes from bind after all six children were found.
   */
  private FragmentCcLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextLocalizable etCustomerId, @NonNull EditTextLocalizable etEmail,
      @NonNull EditTextLocalizable etEmployeeId, @NonNull EditTextLocalizable etEmployeePassword,
      @NonNull ProgressButtonLocalizable loginButtonLogin, @NonNull TextViewFont loginTitle) {
    this.rootView = rootView;
    this.etCustomerId = etCustomerId;
    this.etEmail = etEmail;
    this.etEmployeeId = etEmployeeId;
    this.etEmployeePassword = etEmployeePassword;
    this.loginButtonLogin = loginButtonLogin;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root is not attached and receives no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is left to the check
    // below, so root stays this layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_cc_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matches field order, so if several inputs are missing the earliest one,
      // starting with etCustomerId, is the one reported.
      id = R.id.etCustomerId;
      EditTextLocalizable etCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerId == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextLocalizable etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmployeeId;
      EditTextLocalizable etEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeeId == null) {
        break missingId;
      }

      id = R.id.etEmployeePassword;
      EditTextLocalizable etEmployeePassword = ViewBindings.findChildViewById(rootView, id);
      if (etEmployeePassword == null) {
        break missingId;
      }

      id = R.id.login_button_login;
      ProgressButtonLocalizable loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextViewFont loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a different root type throws
      // ClassCastException.
      return new FragmentCcLoginBinding((LinearLayout) rootView, etCustomerId, etEmail,
          etEmployeeId, etEmployeePassword, loginButtonLogin, loginTitle);
    }
    // Example: a layout missing only login_title reaches here with id set to R.id.login_title, and
    // the message ends with its resource name in the package:id/login_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
