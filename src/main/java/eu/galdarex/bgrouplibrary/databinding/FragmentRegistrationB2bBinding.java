/*
 * Binds the B2B registration screen by holding typed references to eleven EditTextCustomerRuleSet
 * inputs and to the three shared header, body and footer sections, each section wrapped in its own
 * binding. Callers either inflate the layout with one of the two inflate methods or hand an
 * existing view to bind, and both paths end in bind. bind looks up every required child and calls
 * the private constructor only after all of them are found. The fields are final and set once, so
 * an instance keeps pointing at the view tree it was bound to. A missing view makes bind throw
 * instead of returning a partial binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;

public final class FragmentRegistrationB2bBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot with the NestedScrollView type that bind casts the
   * incoming view to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bAdditionalVatId;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bBirthday;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bCompanyName;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bDepartment;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bFax;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bMobile;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bPosition;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bPostalCode;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bStreet;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bTown;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationB2bVatId;

  /**
   * Nested binding for the shared body section, built by binding the child view with ID
   * registration_common_body, so its fields reach into that subtree; the B2C binding holds the
   * same three section types.
   */
  @NonNull
  public final FragmentRegistrationCommonBodyBinding registrationCommonBody;

  @NonNull
  public final FragmentRegistrationCommonFooterBinding registrationCommonFooter;

  @NonNull
  public final FragmentRegistrationCommonHeaderBinding registrationCommonHeader;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check;
   * nothing here validates again.
   */
  private FragmentRegistrationB2bBinding(@NonNull NestedScrollView rootView,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bAdditionalVatId,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bBirthday,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bCompanyName,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bDepartment,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bFax,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bMobile,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bPosition,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bPostalCode,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bStreet,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bTown,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationB2bVatId,
      @NonNull FragmentRegistrationCommonBodyBinding registrationCommonBody,
      @NonNull FragmentRegistrationCommonFooterBinding registrationCommonFooter,
      @NonNull FragmentRegistrationCommonHeaderBinding registrationCommonHeader) {
    this.rootView = rootView;
    this.fragmentRegistrationB2bAdditionalVatId = fragmentRegistrationB2bAdditionalVatId;
    this.fragmentRegistrationB2bBirthday = fragmentRegistrationB2bBirthday;
    this.fragmentRegistrationB2bCompanyName = fragmentRegistrationB2bCompanyName;
    this.fragmentRegistrationB2bDepartment = fragmentRegistrationB2bDepartment;
    this.fragmentRegistrationB2bFax = fragmentRegistrationB2bFax;
    this.fragmentRegistrationB2bMobile = fragmentRegistrationB2bMobile;
    this.fragmentRegistrationB2bPosition = fragmentRegistrationB2bPosition;
    this.fragmentRegistrationB2bPostalCode = fragmentRegistrationB2bPostalCode;
    this.fragmentRegistrationB2bStreet = fragmentRegistrationB2bStreet;
    this.fragmentRegistrationB2bTown = fragmentRegistrationB2bTown;
    this.fragmentRegistrationB2bVatId = fragmentRegistrationB2bVatId;
    this.registrationCommonBody = registrationCommonBody;
    this.registrationCommonFooter = registrationCommonFooter;
    this.registrationCommonHeader = registrationCommonHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the layout's root layout params from, so
   * those attributes of the root element are not applied.
   */
  @NonNull
  public static FragmentRegistrationB2bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads return the result of bind, so they throw the same missing-view
   * exception bind does.
   */
  @NonNull
  public static FragmentRegistrationB2bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params for the root, while false keeps it
    // detached, so the value handed to bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_registration_b2b, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and stops at the first one that is absent, so
   * the lookup order decides which ID the exception names. For example, if both the birthday and
   * town fields are missing, the message names fragment_registration_b2b_birthday because that
   * lookup comes first.
   */
  @NonNull
  public static FragmentRegistrationB2bBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below;
    // the return at the block's end is the only normal exit.
    missingId: {
      id = R.id.fragment_registration_b2b_additional_vatId;
      // findChildViewById searches below rootView, and the declared type of the local sets the
      // class the result is used as; a view with this ID but another class fails with
      // ClassCastException instead of taking the missing-view path.
      EditTextCustomerRuleSet fragmentRegistrationB2bAdditionalVatId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bAdditionalVatId == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_birthday;
      EditTextCustomerRuleSet fragmentRegistrationB2bBirthday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bBirthday == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_company_name;
      EditTextCustomerRuleSet fragmentRegistrationB2bCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_department;
      EditTextCustomerRuleSet fragmentRegistrationB2bDepartment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bDepartment == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_fax;
      EditTextCustomerRuleSet fragmentRegistrationB2bFax = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bFax == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_mobile;
      EditTextCustomerRuleSet fragmentRegistrationB2bMobile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bMobile == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_position;
      EditTextCustomerRuleSet fragmentRegistrationB2bPosition = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bPosition == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_postal_code;
      EditTextCustomerRuleSet fragmentRegistrationB2bPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_street;
      EditTextCustomerRuleSet fragmentRegistrationB2bStreet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bStreet == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_town;
      EditTextCustomerRuleSet fragmentRegistrationB2bTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bTown == null) {
        break missingId;
      }

      id = R.id.fragment_registration_b2b_vatId;
      EditTextCustomerRuleSet fragmentRegistrationB2bVatId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationB2bVatId == null) {
        break missingId;
      }

      id = R.id.registration_common_body;
      // The included section is first found as a plain View and only then bound, because its
      // binding needs that view as the root to search in.
      View registrationCommonBody = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonBody == null) {
        break missingId;
      }
      // Binding the section checks that section's own children as well; a view missing there
      // throws from inside the nested bind with an ID from the body layout, before the footer and
      // header are looked up.
      FragmentRegistrationCommonBodyBinding binding_registrationCommonBody = FragmentRegistrationCommonBodyBinding.bind(registrationCommonBody);

      id = R.id.registration_common_footer;
      View registrationCommonFooter = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonFooter == null) {
        break missingId;
      }
      FragmentRegistrationCommonFooterBinding binding_registrationCommonFooter = FragmentRegistrationCommonFooterBinding.bind(registrationCommonFooter);

      id = R.id.registration_common_header;
      View registrationCommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonHeader == null) {
        break missingId;
      }
      FragmentRegistrationCommonHeaderBinding binding_registrationCommonHeader = FragmentRegistrationCommonHeaderBinding.bind(registrationCommonHeader);

      // Reached only when every lookup succeeded; the cast requires the bound root to be a
      // NestedScrollView, otherwise ClassCastException is thrown.
      return new FragmentRegistrationB2bBinding((NestedScrollView) rootView,
          fragmentRegistrationB2bAdditionalVatId, fragmentRegistrationB2bBirthday,
          fragmentRegistrationB2bCompanyName, fragmentRegistrationB2bDepartment,
          fragmentRegistrationB2bFax, fragmentRegistrationB2bMobile, fragmentRegistrationB2bPosition,
          fragmentRegistrationB2bPostalCode, fragmentRegistrationB2bStreet,
          fragmentRegistrationB2bTown, fragmentRegistrationB2bVatId, binding_registrationCommonBody,
          binding_registrationCommonFooter, binding_registrationCommonHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing town
    // field gives a message ending in id/fragment_registration_b2b_town.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
