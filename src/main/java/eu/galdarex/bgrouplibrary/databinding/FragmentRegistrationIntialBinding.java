/*
 * Wraps the fragment_registration_intial layout, a LinearLayout holding two buttons and three text
 * views, in typed final fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks the five views up one after another and constructs the object only once all of them
 * are found, so no field is left unset.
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
import eu.galdarex.bgrouplibrary.views.ButtonFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The type Fragment registration initial binding.
 */
// CHECKSTYLE.OFF: ImportOrder
// CHECKSTYLE.OFF: FinalParameters
public final class FragmentRegistrationIntialBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the root to this type, so binding a tree
   * whose root is of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonFont fragmentRegistrationButtonCustomer;

  @NonNull
  public final ButtonFont fragmentRegistrationButtonCustomerNew;

  @NonNull
  public final TextViewFont fragmentRegistrationSubtitle;

  @NonNull
  public final TextViewFont fragmentRegistrationTitle;

  @NonNull
  public final TextViewFont fragmentRegistrationTitleSecond;

  private FragmentRegistrationIntialBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonFont fragmentRegistrationButtonCustomer,
      @NonNull ButtonFont fragmentRegistrationButtonCustomerNew,
      @NonNull TextViewFont fragmentRegistrationSubtitle,
      @NonNull TextViewFont fragmentRegistrationTitle,
      @NonNull TextViewFont fragmentRegistrationTitleSecond) {
    this.rootView = rootView;
    this.fragmentRegistrationButtonCustomer = fragmentRegistrationButtonCustomer;
    this.fragmentRegistrationButtonCustomerNew = fragmentRegistrationButtonCustomerNew;
    this.fragmentRegistrationSubtitle = fragmentRegistrationSubtitle;
    this.fragmentRegistrationTitle = fragmentRegistrationTitle;
    this.fragmentRegistrationTitleSecond = fragmentRegistrationTitleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment registration initial binding.
   *
   * @param inflater the inflater
   *
   * @return the fragment registration initial binding
   */
  @NonNull
  public static FragmentRegistrationIntialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a parent, and nothing
    // attaches it. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment registration initial binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   *
   * @return the fragment registration initial binding
   */
  @NonNull
  public static FragmentRegistrationIntialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. The root is added by addView only after inflation,
    // and bind then runs on the attached root, so a missing view throws after parent has already
    // gained the child.
    View root = inflater.inflate(R.layout.fragment_registration_intial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment registration initial binding.
   *
   * @param rootView the root view
   *
   * @return the fragment registration initial binding
   */
  @NonNull
  public static FragmentRegistrationIntialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before the search, so a break at any step leaves id naming that view.
    // The order below decides which id is reported when several views are missing.
    missingId: {
      id = R.id.fragment_registration_button_customer;
      // The found view is typed by the assignment, so a view with this id but of another class
      // fails with ClassCastException rather than giving null.
      ButtonFont fragmentRegistrationButtonCustomer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationButtonCustomer == null) {
        break missingId;
      }

      id = R.id.fragment_registration_button_customer_new;
      ButtonFont fragmentRegistrationButtonCustomerNew = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationButtonCustomerNew == null) {
        break missingId;
      }

      id = R.id.fragment_registration_subtitle;
      TextViewFont fragmentRegistrationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_registration_title;
      TextViewFont fragmentRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.fragment_registration_title_second;
      TextViewFont fragmentRegistrationTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationTitleSecond == null) {
        break missingId;
      }

      return new FragmentRegistrationIntialBinding((LinearLayout) rootView,
          fragmentRegistrationButtonCustomer, fragmentRegistrationButtonCustomerNew,
          fragmentRegistrationSubtitle, fragmentRegistrationTitle, fragmentRegistrationTitleSecond);
    }
    // Example: if only fragment_registration_title is missing, the three earlier lookups succeed,
    // the fourth breaks, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE.ON: FinalParameters
// CHECKSTYLE.ON: ImportOrder
