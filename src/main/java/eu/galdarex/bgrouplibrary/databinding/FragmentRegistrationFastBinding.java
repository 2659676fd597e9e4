/*
 * Wraps the fragment_registration_fast layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up three views of its own and three included sections in a fixed order and
 * stops at the first one that is absent. Each section is passed to that section's own binding
 * class, and the result is kept in a field.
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
import eu.galdarex.bgrouplibrary.views.TextViewFont;

/**
 * The type Fragment registration fast binding.
 */
// CHECKSTYLE.OFF: ImportOrder
// CHECKSTYLE.OFF: FinalParameters
public final class FragmentRegistrationFastBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as NestedScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationFastCustomerId;

  @NonNull
  public final TextViewFont fragmentRegistrationFastCustomerIdForgotten;

  @NonNull
  public final EditTextCustomerRuleSet fragmentRegistrationFastPostalCode2;

  /**
   * Holds the binding that the body section's own bind produced, not a View, so the body's views
   * are reached one level down through it.
   */
  @NonNull
  public final FragmentRegistrationCommonBodyBinding registrationCommonBody;

  @NonNull
  public final FragmentRegistrationCommonFooterBinding registrationCommonFooter;

  @NonNull
  public final FragmentRegistrationCommonHeaderBinding registrationCommonHeader;

  private FragmentRegistrationFastBinding(@NonNull NestedScrollView rootView,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationFastCustomerId,
      @NonNull TextViewFont fragmentRegistrationFastCustomerIdForgotten,
      @NonNull EditTextCustomerRuleSet fragmentRegistrationFastPostalCode2,
      @NonNull FragmentRegistrationCommonBodyBinding registrationCommonBody,
      @NonNull FragmentRegistrationCommonFooterBinding registrationCommonFooter,
      @NonNull FragmentRegistrationCommonHeaderBinding registrationCommonHeader) {
    this.rootView = rootView;
    this.fragmentRegistrationFastCustomerId = fragmentRegistrationFastCustomerId;
    this.fragmentRegistrationFastCustomerIdForgotten = fragmentRegistrationFastCustomerIdForgotten;
    this.fragmentRegistrationFastPostalCode2 = fragmentRegistrationFastPostalCode2;
    this.registrationCommonBody = registrationCommonBody;
    this.registrationCommonFooter = registrationCommonFooter;
    this.registrationCommonHeader = registrationCommonHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching
    // stays false here and is done by addView below. bind therefore runs after the root is already
    // in parent, so a missing view throws with the root attached.
    View root = inflater.inflate(R.layout.fragment_registration_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_registration_fast_customer_id;
      // The element type comes from the assignment, so a view with this id but of another class
      // fails here with ClassCastException and never reaches the null check.
      EditTextCustomerRuleSet fragmentRegistrationFastCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationFastCustomerId == null) {
        break missingId;
      }

      id = R.id.fragment_registration_fast_customer_id_forgotten;
      TextViewFont fragmentRegistrationFastCustomerIdForgotten = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationFastCustomerIdForgotten == null) {
        break missingId;
      }

      id = R.id.fragment_registration_fast_postal_code_2;
      EditTextCustomerRuleSet fragmentRegistrationFastPostalCode2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationFastPostalCode2 == null) {
        break missingId;
      }

      id = R.id.registration_common_body;
      // Included layouts are looked up as a plain View and then bound with their own class's bind.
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
      // The header's bind throws its own NullPointerException naming its subtitle or title if
      // either is absent. That exception is not caught by this block and leaves bind directly.
      FragmentRegistrationCommonHeaderBinding binding_registrationCommonHeader = FragmentRegistrationCommonHeaderBinding.bind(registrationCommonHeader);

      return new FragmentRegistrationFastBinding((NestedScrollView) rootView,
          fragmentRegistrationFastCustomerId, fragmentRegistrationFastCustomerIdForgotten,
          fragmentRegistrationFastPostalCode2, binding_registrationCommonBody,
          binding_registrationCommonFooter, binding_registrationCommonHeader);
    }
    // Only reached through a break, so id is the first absent view in lookup order. For example,
    // with both customer id and postal code absent, the message names the customer id entry, in
    // the package:type/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE.ON: FinalParameters
// CHECKSTYLE.ON: ImportOrder
