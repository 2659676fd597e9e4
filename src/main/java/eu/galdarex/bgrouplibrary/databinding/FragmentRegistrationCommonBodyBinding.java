/*
 * Binds the shared body section of the registration form: eight input views, seven of them
 * EditTextCustomerRuleSet and one AutoCompleteTextViewCustomerRuleSet, below a LinearLayout root.
 * The B2B and B2C bindings call bind on their included body view, so these lookups run as part of
 * theirs. The section can also be inflated on its own through the inflate methods. bind checks
 * each child in turn and builds the instance only when all of them are present, otherwise it
 * throws with the first missing ID.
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
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;

public final class FragmentRegistrationCommonBodyBinding implements ViewBinding {
  /**
   * LinearLayout root; bind casts the given view to this type, so a body section included under
   * another root class fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonEmail;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonEmailRepitition;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonFirstName;

  /**
   * The only input typed as AutoCompleteTextViewCustomerRuleSet, so callers reach the
   * auto-complete API on it; bind looks it up under that type as well.
   */
  @NonNull
  public final AutoCompleteTextViewCustomerRuleSet fragmentRegistrationCommonFormOfAddressSpinner;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonLastName;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonPassword;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCommonPasswordRepeat;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationFastPhone;

  /**
   * Private; every argument comes from bind after its null check.
   */
  private FragmentRegistrationCommonBodyBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonEmail,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonEmailRepitition,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonFirstName,
      @NonNull AutoCompleteTextViewCustomerRuleSet fragmentRegistrationCommonFormOfAddressSpinner,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonLastName,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonPassword,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCommonPasswordRepeat,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationFastPhone) {
    this.rootView = rootView;
    this.fragmentRegistrationCommonEmail = fragmentRegistrationCommonEmail;
    this.fragmentRegistrationCommonEmailRepitition = fragmentRegistrationCommonEmailRepitition;
    this.fragmentRegistrationCommonFirstName = fragmentRegistrationCommonFirstName;
    this.fragmentRegistrationCommonFormOfAddressSpinner = fragmentRegistrationCommonFormOfAddressSpinner;
    this.fragmentRegistrationCommonLastName = fragmentRegistrationCommonLastName;
    this.fragmentRegistrationCommonPassword = fragmentRegistrationCommonPassword;
    this.fragmentRegistrationCommonPasswordRepeat = fragmentRegistrationCommonPasswordRepeat;
    this.fragmentRegistrationFastPhone = fragmentRegistrationFastPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationCommonBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching is done by addView so that
   * bind gets the section root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentRegistrationCommonBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_common_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from an outer binding, rootView is the included section view, and lookups search
   * only below it. An exception thrown here therefore ends the outer bind too: for example, a
   * missing password field makes the B2B bind fail with fragment_registration_common_password
   * before the footer is checked.
   */
  @NonNull
  public static FragmentRegistrationCommonBodyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception can name the exact view that failed.
    int id;
    missingId: {
      id = R.id.fragment_registration_common_email;
      EditTextCustomerRuleSet fragmentRegistrationCommonEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonEmail == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_email_repitition;
      EditTextCustomerRuleSet fragmentRegistrationCommonEmailRepitition = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonEmailRepitition == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_first_name;
      EditTextCustomerRuleSet fragmentRegistrationCommonFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonFirstName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_form_of_address_spinner;
      // The lookup result is used as AutoCompleteTextViewCustomerRuleSet, so a view with this ID
      // of another class fails with ClassCastException instead of the missing-view exception.
      AutoCompleteTextViewCustomerRuleSet fragmentRegistrationCommonFormOfAddressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonFormOfAddressSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_last_name;
      EditTextCustomerRuleSet fragmentRegistrationCommonLastName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonLastName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_password;
      EditTextCustomerRuleSet fragmentRegistrationCommonPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonPassword == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_password_repeat;
      EditTextCustomerRuleSet fragmentRegistrationCommonPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.fragment_registration_fast_phone;
      EditTextCustomerRuleSet fragmentRegistrationFastPhone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationFastPhone == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the section root to be a
      // LinearLayout.
      return new FragmentRegistrationCommonBodyBinding((LinearLayout) rootView,
          fragmentRegistrationCommonEmail, fragmentRegistrationCommonEmailRepitition,
          fragmentRegistrationCommonFirstName, fragmentRegistrationCommonFormOfAddressSpinner,
          fragmentRegistrationCommonLastName, fragmentRegistrationCommonPassword,
          fragmentRegistrationCommonPasswordRepeat, fragmentRegistrationFastPhone);
    }
    // The resource name carries the package and entry, which tells the reader that the ID belongs
    // to the body layout and not to an outer screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
