/*
 * Binds the fragment_checkout_confirmation layout's five required child views to final fields
 * under a LinearLayout root. inflate inflates the layout, optionally attaches it to a parent and
 * passes the root to bind. bind looks up each id in order and builds the instance only when all of
 * them are found; otherwise it throws a NullPointerException that names the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class FragmentCheckoutConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonLocalizable fragmentCheckoutConfirmationContinue;

  @NonNull
  public final TextView fragmentCheckoutConfirmationEmail;

  @NonNull
  public final TextView fragmentCheckoutConfirmationStatusDisplay;

  /**
   * Bound by type like the other fields, so a view of another class under this id makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final AdvancedToolbar fragmentCheckoutConfirmationToolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  private FragmentCheckoutConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonLocalizable fragmentCheckoutConfirmationContinue,
      @NonNull TextView fragmentCheckoutConfirmationEmail,
      @NonNull TextView fragmentCheckoutConfirmationStatusDisplay,
      @NonNull AdvancedToolbar fragmentCheckoutConfirmationToolbar,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.fragmentCheckoutConfirmationContinue = fragmentCheckoutConfirmationContinue;
    this.fragmentCheckoutConfirmationEmail = fragmentCheckoutConfirmationEmail;
    this.fragmentCheckoutConfirmationStatusDisplay = fragmentCheckoutConfirmationStatusDisplay;
    this.fragmentCheckoutConfirmationToolbar = fragmentCheckoutConfirmationToolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is done below so that bind always receives
    // the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_checkout_confirmation, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can name whichever lookup broke
    // out first.
    int id;
    missingId: {
      id = R.id.fragment_checkout_confirmation_continue;
      ButtonLocalizable fragmentCheckoutConfirmationContinue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutConfirmationContinue == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_confirmation_email;
      TextView fragmentCheckoutConfirmationEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_confirmation_status_display;
      TextView fragmentCheckoutConfirmationStatusDisplay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutConfirmationStatusDisplay == null) {
        break missingId;
      }

      // Example: with the continue, email and status display views present but the toolbar
      // missing, the block exits here, the message names fragment_checkout_confirmation_toolbar,
      // and toolbarDepartment is never checked.
      id = R.id.fragment_checkout_confirmation_toolbar;
      AdvancedToolbar fragmentCheckoutConfirmationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutConfirmationToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCheckoutConfirmationBinding((LinearLayout) rootView,
          fragmentCheckoutConfirmationContinue, fragmentCheckoutConfirmationEmail,
          fragmentCheckoutConfirmationStatusDisplay, fragmentCheckoutConfirmationToolbar,
          toolbarDepartment);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
