/*
 * Wraps the fragment_registration_no_customer_id layout, a NestedScrollView with four
 * EditTextCustomerRuleSet inputs and three included sections, in typed final fields. The inflate
 * overloads build the tree and pass it to bind. bind looks up the inputs first, then the body,
 * footer and header sections, and binds each section through its own class. The object is built
 * only when all seven lookups succeed. The section bindings give access to views of the included
 * layouts, for example registrationCommonHeader.fragmentRegistrationCommonSubtitle.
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

/**
 * The type Fragment registration no customer id binding.
 */
// CHECKSTYLE.OFF: ImportOrder
// CHECKSTYLE.OFF: FinalParameters
public final class FragmentRegistrationNoCustomerIdBinding implements ViewBinding {
  /**
   * getRoot returns this with its NestedScrollView type, narrowing the View type that ViewBinding
   * declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCompanyName;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCompanyPostalCode;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCompanyStreet;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationCompanyTown;

  /**
   * Holds the body section's own binding rather than a View, so the body's views are reached one
   * level down through it.
   */
  @NonNull
  public final FragmentRegistrationCommonBodyBinding registrationCommonBody;

  @NonNull
  public final FragmentRegistrationCommonFooterBinding registrationCommonFooter;

  @NonNull
  public final FragmentRegistrationCommonHeaderBinding registrationCommonHeader;

  private FragmentRegistrationNoCustomerIdBinding(@NonNull NestedScrollView rootView,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCompanyName,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCompanyPostalCode,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCompanyStreet,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationCompanyTown,
      @NonNull FragmentRegistrationCommonBodyBinding registrationCommonBody,
      @NonNull FragmentRegistrationCommonFooterBinding registrationCommonFooter,
      @NonNull FragmentRegistrationCommonHeaderBinding registrationCommonHeader) {
    this.rootView = rootView;
    this.fragmentRegistrationCompanyName = fragmentRegistrationCompanyName;
    this.fragmentRegistrationCompanyPostalCode = fragmentRegistrationCompanyPostalCode;
    this.fragmentRegistrationCompanyStreet = fragmentRegistrationCompanyStreet;
    this.fragmentRegistrationCompanyTown = fragmentRegistrationCompanyTown;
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
   * Inflate fragment registration no customer id binding.
   *
   * @param inflater the inflater
   *
   * @return the fragment registration no customer id binding
   */
  @NonNull
  public static FragmentRegistrationNoCustomerIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and without attaching it, which leaves the caller to place
    // getRoot in a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment registration no customer id binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   *
   * @return the fragment registration no customer id binding
   */
  @NonNull
  public static FragmentRegistrationNoCustomerIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens through addView, which
    // requires a non-null parent when attachToParent is true, and it happens before bind checks
    // the views.
    View root = inflater.inflate(R.layout.fragment_registration_no_customer_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment registration no customer id binding.
   *
   * @param rootView the root view
   *
   * @return the fragment registration no customer id binding
   */
  @NonNull
  public static FragmentRegistrationNoCustomerIdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below, and each break leaves id at the view that was not found, so
    // the first missing view in this order is the one reported.
    missingId: {
      id = R.id.fragment_registration_company_name;
      // The element type is inferred from the assignment, so an id found on a view of another
      // class throws ClassCastException at this line rather than breaking.
      EditTextCustomerRuleSet fragmentRegistrationCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_registration_company_postal_code;
      EditTextCustomerRuleSet fragmentRegistrationCompanyPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCompanyPostalCode == null) {
        break missingId;
      }

      id = R.id.fragment_registration_company_street;
      EditTextCustomerRuleSet fragmentRegistrationCompanyStreet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCompanyStreet == null) {
        break missingId;
      }

      id = R.id.fragment_registration_company_town;
      EditTextCustomerRuleSet fragmentRegistrationCompanyTown = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCompanyTown == null) {
        break missingId;
      }

      id = R.id.registration_common_body;
      // Found as a plain View and handed to the body binding's bind. Any exception that bind
      // throws is not caught here and leaves this method directly.
      View registrationCommonBody = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonBody == null) {
        break missingId;
      }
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
      // The header's bind, shown in its own class, fails with a NullPointerException naming its
      // subtitle or title if the included header lacks them.
      FragmentRegistrationCommonHeaderBinding binding_registrationCommonHeader = FragmentRegistrationCommonHeaderBinding.bind(registrationCommonHeader);

      return new FragmentRegistrationNoCustomerIdBinding((NestedScrollView) rootView,
          fragmentRegistrationCompanyName, fragmentRegistrationCompanyPostalCode,
          fragmentRegistrationCompanyStreet, fragmentRegistrationCompanyTown, binding_registrationCommonBody,
          binding_registrationCommonFooter, binding_registrationCommonHeader);
    }
    // Example: with street and town both missing, the name and postal code lookups pass and the
    // street lookup breaks, so the message names only the street id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE.ON: FinalParameters
// CHECKSTYLE.ON: ImportOrder
