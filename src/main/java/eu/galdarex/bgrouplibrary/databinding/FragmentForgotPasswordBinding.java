/*
 * Holds the views of the forgot-password layout, which is rooted at a LinearLayout: two text
 * inputs, a progress button, and a title and subtitle. inflate builds the tree from
 * R.layout.fragment_forgot_password and hands it to bind, and bind can also be used directly on an
 * existing tree. bind resolves the five children once, in declaration order, and either returns an
 * instance with every field set or throws an exception naming the first child it could not find.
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
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextLocalizable fragmentForgotPasswordAccountNumber;

  @NonNull
  public final ProgressButtonLocalizable fragmentForgotPasswordButton;

  @NonNull
  public final EditTextLocalizable fragmentForgotPasswordEmail;

  @NonNull
  public final TextViewLocalizable fragmentForgotPasswordSubtitle;

  @NonNull
  public final TextViewLocalizable fragmentForgotPasswordTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextLocalizable fragmentForgotPasswordAccountNumber,
      @NonNull ProgressButtonLocalizable fragmentForgotPasswordButton,
      @NonNull EditTextLocalizable fragmentForgotPasswordEmail,
      @NonNull TextViewLocalizable fragmentForgotPasswordSubtitle,
      @NonNull TextViewLocalizable fragmentForgotPasswordTitle) {
    this.rootView = rootView;
    this.fragmentForgotPasswordAccountNumber = fragmentForgotPasswordAccountNumber;
    this.fragmentForgotPasswordButton = fragmentForgotPasswordButton;
    this.fragmentForgotPasswordEmail = fragmentForgotPasswordEmail;
    this.fragmentForgotPasswordSubtitle = fragmentForgotPasswordSubtitle;
    this.fragmentForgotPasswordTitle = fragmentForgotPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and false keeps the
    // return value as the layout's own root rather than parent. Attaching then happens by hand,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    // A break jumps past the return, to the error path below, with id holding the id of the view
    // that was not found.
    missingId: {
      id = R.id.fragment_forgot_password_account_number;
      EditTextLocalizable fragmentForgotPasswordAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordAccountNumber == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_button;
      ProgressButtonLocalizable fragmentForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_email;
      EditTextLocalizable fragmentForgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_subtitle;
      TextViewLocalizable fragmentForgotPasswordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_title;
      TextViewLocalizable fragmentForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the given tree is not a
      // LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView,
          fragmentForgotPasswordAccountNumber, fragmentForgotPasswordButton,
          fragmentForgotPasswordEmail, fragmentForgotPasswordSubtitle, fragmentForgotPasswordTitle);
    }
    // Example: if fragment_forgot_password_email is absent, the account number and button are
    // found first, the third lookup returns null, and the exception names
    // package:id/fragment_forgot_password_email. The title and subtitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
