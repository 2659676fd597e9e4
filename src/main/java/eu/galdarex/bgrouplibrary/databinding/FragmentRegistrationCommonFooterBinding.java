/*
 * Binds the shared footer section of the registration form: terms and privacy texts, two
 * SwitchPrivacyStatementCustomerRuleSet toggles, a ButtonFont submit button and two RelativeLayout
 * containers, all below a LinearLayout root. Outer screen bindings call bind on their included
 * footer view, and the inflate methods offer a standalone path into the same bind. bind resolves
 * every child first and only then builds the instance, so a caller never receives a binding with
 * an unset field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ButtonFont;
import eu.galdarex.bgrouplibrary.views.localization.SwitchPrivacyStatementCustomerRuleSet;

public final class FragmentRegistrationCommonFooterBinding implements ViewBinding {
  /**
   * LinearLayout root, the type bind casts the given view to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentRegistrationCommonPrivacy;

  @NonNull
  public final ButtonFont fragmentRegistrationCommonSubmit;

  @NonNull
  public final TextView fragmentRegistrationCommonTerms;

  @NonNull
  public final SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonToggle;

  @NonNull
  public final SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonTogglePrivacy;

  /**
   * The two RelativeLayout fields are required like the other children, so bind fails if the
   * layout has no element with ID privacyLayout or termsLayout.
   */
  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout termsLayout;

  /**
   * Private; bind supplies each view only after finding it.
   */
  private FragmentRegistrationCommonFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentRegistrationCommonPrivacy,
      @NonNull ButtonFont fragmentRegistrationCommonSubmit,
      @NonNull TextView fragmentRegistrationCommonTerms,
      @NonNull SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonToggle,
      @NonNull SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonTogglePrivacy,
      @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout termsLayout) {
    this.rootView = rootView;
    this.fragmentRegistrationCommonPrivacy = fragmentRegistrationCommonPrivacy;
    this.fragmentRegistrationCommonSubmit = fragmentRegistrationCommonSubmit;
    this.fragmentRegistrationCommonTerms = fragmentRegistrationCommonTerms;
    this.fragmentRegistrationCommonToggle = fragmentRegistrationCommonToggle;
    this.fragmentRegistrationCommonTogglePrivacy = fragmentRegistrationCommonTogglePrivacy;
    this.privacyLayout = privacyLayout;
    this.termsLayout = termsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationCommonFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params but detached, then attaches with addView, so bind
   * works on the footer root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentRegistrationCommonFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_common_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: privacy text, submit button, terms text, both toggles, then the
   * two containers. If the submit button and termsLayout are both absent, the exception names
   * fragment_registration_common_submit, the earlier lookup.
   */
  @NonNull
  public static FragmentRegistrationCommonFooterBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that a break leaves the failing ID for the message.
    int id;
    missingId: {
      id = R.id.fragment_registration_common_privacy;
      TextView fragmentRegistrationCommonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_submit;
      ButtonFont fragmentRegistrationCommonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonSubmit == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_terms;
      TextView fragmentRegistrationCommonTerms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonTerms == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_toggle;
      // The lookup result is used as SwitchPrivacyStatementCustomerRuleSet, so a view with this ID
      // of another class throws ClassCastException here rather than taking the missing-view path.
      SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonToggle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonToggle == null) {
        break missingId;
      }

      id = R.id.fragment_registration_common_toggle_privacy;
      SwitchPrivacyStatementCustomerRuleSet fragmentRegistrationCommonTogglePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonTogglePrivacy == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new FragmentRegistrationCommonFooterBinding((LinearLayout) rootView,
          fragmentRegistrationCommonPrivacy, fragmentRegistrationCommonSubmit,
          fragmentRegistrationCommonTerms, fragmentRegistrationCommonToggle,
          fragmentRegistrationCommonTogglePrivacy, privacyLayout, termsLayout);
    }
    // Converts the failing numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
