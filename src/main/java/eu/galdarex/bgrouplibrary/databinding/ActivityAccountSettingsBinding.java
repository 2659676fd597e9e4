/*
 * Gives typed access to the views of the account-settings screen: name, salutation, department,
 * function and phone inputs, fax fields, read-only customer number and email texts, buttons to
 * change email and password, the toolbar parts, a content frame and a progress overlay. Both
 * inflate overloads end in bind, which can also be used on a root that has already been inflated.
 * bind resolves each of the nineteen required children by id in declaration order and stops at the
 * first missing one, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does the private constructor run, so no public field of a returned binding is null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleProgressButton btnChangeEmail;

  @NonNull
  public final SimpleProgressButton btnChangePassword;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditTextFont etDepartment;

  @NonNull
  public final EditTextFont etFax;

  @NonNull
  public final EditTextFont etFirstName;

  @NonNull
  public final EditTextFont etFunction;

  @NonNull
  public final EditTextFont etLastName;

  @NonNull
  public final EditTextFont etMobilePhone;

  @NonNull
  public final EditTextFont etPhone;

  /**
   * Salutation input is an AppCompatAutoCompleteTextView, unlike the other inputs, which are
   * EditTextFont.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etSalutation;

  /**
   * Despite the et prefix, this field is a TextViewFont, not an EditTextFont.
   */
  @NonNull
  public final TextViewFont etSalutationLabel;

  /**
   * A nested binding for the progress overlay, built in bind from the view found under the
   * progressLayout id.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  @NonNull
  public final TextViewFont tvCustomerNumber;

  @NonNull
  public final TextViewFont tvEmail;

  @NonNull
  public final TextViewFont tvFax;

  /**
   * Private and called only from bind once all nineteen views have been found; the argument order
   * must match the field order, because several adjacent parameters share a type and a swap would
   * still compile.
   */
  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleProgressButton btnChangeEmail,
      @NonNull SimpleProgressButton btnChangePassword, @NonNull FrameLayout content,
      @NonNull EditTextFont etDepartment, @NonNull EditTextFont etFax,
      @NonNull EditTextFont etFirstName, @NonNull EditTextFont etFunction,
      @NonNull EditTextFont etLastName, @NonNull EditTextFont etMobilePhone,
      @NonNull EditTextFont etPhone, @NonNull AppCompatAutoCompleteTextView etSalutation,
      @NonNull TextViewFont etSalutationLabel,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLayout,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment,
      @NonNull TextViewFont tvCustomerNumber, @NonNull TextViewFont tvEmail,
      @NonNull TextViewFont tvFax) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChangeEmail = btnChangeEmail;
    this.btnChangePassword = btnChangePassword;
    this.content = content;
    this.etDepartment = etDepartment;
    this.etFax = etFax;
    this.etFirstName = etFirstName;
    this.etFunction = etFunction;
    this.etLastName = etLastName;
    this.etMobilePhone = etMobilePhone;
    this.etPhone = etPhone;
    this.etSalutation = etSalutation;
    this.etSalutationLabel = etSalutationLabel;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
    this.tvCustomerNumber = tvCustomerNumber;
    this.tvEmail = tvEmail;
    this.tvFax = tvFax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the parent only shapes the layout params; attaching
    // is handled by the branch that follows.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so the report names the first view that could not be
      // found. If only tvFax is missing, the eighteen earlier lookups all succeed and the progress
      // binding is already built before the break.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnChangeEmail;
      SimpleProgressButton btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      SimpleProgressButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etDepartment;
      EditTextFont etDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etDepartment == null) {
        break missingId;
      }

      // etFax and tvFax have separate ids and are checked independently; either one missing stops
      // the bind.
      id = R.id.etFax;
      EditTextFont etFax = ViewBindings.findChildViewById(rootView, id);
      if (etFax == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditTextFont etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etFunction;
      EditTextFont etFunction = ViewBindings.findChildViewById(rootView, id);
      if (etFunction == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditTextFont etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobilePhone;
      EditTextFont etMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditTextFont etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSalutation;
      AppCompatAutoCompleteTextView etSalutation = ViewBindings.findChildViewById(rootView, id);
      if (etSalutation == null) {
        break missingId;
      }

      id = R.id.etSalutationLabel;
      TextViewFont etSalutationLabel = ViewBindings.findChildViewById(rootView, id);
      if (etSalutationLabel == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs only once the overlay view is known to exist; an exception from it would leave bind
      // directly rather than through the missing-id report.
      ProgressBarIndeterminateCenterDarkBinding binding_progressLayout = ProgressBarIndeterminateCenterDarkBinding.bind(progressLayout);

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      id = R.id.tvCustomerNumber;
      TextViewFont tvCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNumber == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextViewFont tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFax;
      TextViewFont tvFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFax == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException after every lookup has passed.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, appBarLayout,
          btnChangeEmail, btnChangePassword, content, etDepartment, etFax, etFirstName, etFunction,
          etLastName, etMobilePhone, etPhone, etSalutation, etSalutationLabel, binding_progressLayout,
          toolbar, toolbarDepartment, tvCustomerNumber, tvEmail, tvFax);
    }
    // Reached only through a break, with id holding the first missing view; the full resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
