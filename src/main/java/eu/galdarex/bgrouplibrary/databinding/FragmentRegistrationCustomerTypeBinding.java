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

// CHECKSTYLE.OFF: ImportOrder
// CHECKSTYLE.OFF: FinalParameters

/**
 * The Fragment registration customer type binding.
 */
public final class FragmentRegistrationCustomerTypeBinding implements ViewBinding {
  /**
   * Every view field is filled from a lookup in bind that succeeded, so none is null after
   * construction. The root is a LinearLayout because bind casts to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonFont fragmentRegistrationCustomerTypeButtonB2b;

  @NonNull
  public final ButtonFont fragmentRegistrationCustomerTypeButtonB2c;

  @NonNull
  public final TextViewFont fragmentRegistrationCustomerTypeSubtitle;

  @NonNull
  public final TextViewFont fragmentRegistrationCustomerTypeTitle;

  private FragmentRegistrationCustomerTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonFont fragmentRegistrationCustomerTypeButtonB2b,
      @NonNull ButtonFont fragmentRegistrationCustomerTypeButtonB2c,
      @NonNull TextViewFont fragmentRegistrationCustomerTypeSubtitle,
      @NonNull TextViewFont fragmentRegistrationCustomerTypeTitle) {
    this.rootView = rootView;
    this.fragmentRegistrationCustomerTypeButtonB2b = fragmentRegistrationCustomerTypeButtonB2b;
    this.fragmentRegistrationCustomerTypeButtonB2c = fragmentRegistrationCustomerTypeButtonB2c;
    this.fragmentRegistrationCustomerTypeSubtitle = fragmentRegistrationCustomerTypeSubtitle;
    this.fragmentRegistrationCustomerTypeTitle = fragmentRegistrationCustomerTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment registration customer type binding.
   *
   * @param inflater the inflater
   *
   * @return the fragment registration customer type binding
   */
  @NonNull
  public static FragmentRegistrationCustomerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams. The view is
    // returned detached, and the caller sets its layout when adding it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment registration customer type binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   *
   * @return the fragment registration customer type binding
   */
  @NonNull
  public static FragmentRegistrationCustomerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent.
    // Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_registration_customer_type, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment registration customer type binding.
   *
   * @param rootView the root view
   *
   * @return the fragment registration customer type binding
   */
  @NonNull
  public static FragmentRegistrationCustomerTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves id at the view that failed, and that id is what the exception names. Lookup
    // order is b2b, b2c, subtitle, title, so when several are missing only the earliest is
    // reported.
    missingId: {
      id = R.id.fragment_registration_customer_type_button_b2b;
      ButtonFont fragmentRegistrationCustomerTypeButtonB2b = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCustomerTypeButtonB2b == null) {
        break missingId;
      }

      id = R.id.fragment_registration_customer_type_button_b2c;
      ButtonFont fragmentRegistrationCustomerTypeButtonB2c = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCustomerTypeButtonB2c == null) {
        break missingId;
      }

      id = R.id.fragment_registration_customer_type_subtitle;
      TextViewFont fragmentRegistrationCustomerTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCustomerTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_registration_customer_type_title;
      TextViewFont fragmentRegistrationCustomerTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCustomerTypeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It is reached only
      // after all four views were found.
      return new FragmentRegistrationCustomerTypeBinding((LinearLayout) rootView,
          fragmentRegistrationCustomerTypeButtonB2b, fragmentRegistrationCustomerTypeButtonB2c,
          fragmentRegistrationCustomerTypeSubtitle, fragmentRegistrationCustomerTypeTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE.ON: FinalParameters
// CHECKSTYLE.ON: ImportOrder
