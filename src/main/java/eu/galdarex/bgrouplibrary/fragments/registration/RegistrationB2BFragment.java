/*
 * Builds the business-customer registration form on top of RegistrationParentFragment.
 * onCreateView inflates the layout, looks up every required child view and wraps them in a
 * DeliveryAddressBinding kept in a field. doViewBinding then copies that binding's views into this
 * class's fields and the inherited ones, and unDoViewBinding drops the binding. applyRuleSet
 * shows, hides or configures the B2B fields from the inherited mRuleSet. buildCreateUserQuery adds
 * the B2B values and the delivery address to the query the parent builds, and
 * updateWithCorrectedModel writes corrected values back into the fields before passing the model
 * to the parent.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import address.AddressBinding;
import app.binding.DeliveryAddressBinding;
import app.binding.EmptyStateBinding;
import app.chemical.SummaryViewBinding;
import app.util2.AppUtils;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SwitchPrivacyStatementCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.registration.DeliveryAddressView;

/**
 * Extends the parent form with company, address, extra contact and delivery inputs, while the
 * personal-data and agreement views it fills in doViewBinding are fields inherited from the
 * parent.
 */
public class RegistrationB2BFragment extends RegistrationParentFragment {

    /**
     * The B2B-only inputs below stay null until doViewBinding assigns them from the binding, so
     * applyRuleSet, buildCreateUserQuery and updateWithCorrectedModel dereference them and need
     * that call to have run first.
     */
    private EditTextCustomerRuleSet birthday;
    private EditTextCustomerRuleSet mobile;
    private EditTextCustomerRuleSet fax;
    private EditTextCustomerRuleSet street;
    private EditTextCustomerRuleSet postalCode;
    private EditTextCustomerRuleSet town;
    private EditTextCustomerRuleSet companyName;
    private EditTextCustomerRuleSet department;
    /**
     * Tells whether the contact address doubles as the shipping address and, when it does not,
     * supplies the separate delivery name, street, postal code and town.
     */
    private DeliveryAddressView deliveryAddressView;
    /**
     * Assigned only in onCreateView once every required child view has been found, and set back to
     * null by unDoViewBinding; doViewBinding reads through it, so calling it while this is null
     * throws NullPointerException.
     */
    private DeliveryAddressBinding fragmentRegistrationB2bBinding;


    @Override
    public void applyRuleSet() {
        // The parent's rules are applied first; the B2B part needs a rule set and is skipped
        // entirely when mRuleSet is null, leaving these fields as the layout and parent left them.
        super.applyRuleSet();
        // early bail
        if (mRuleSet == null) {
            return;
        }

        // Company name and the three address fields all take the same company-location flag
        // together with their own per-field rule.
        companyName.applyRuleSet(mRuleSet.isUseCompanyLocation(), mRuleSet.getCompanyName());
        street.applyRuleSet(mRuleSet.isUseCompanyLocation(), mRuleSet.getStreet());
        postalCode.applyRuleSet(mRuleSet.isUseCompanyLocation(), mRuleSet.getPostalCode());
        town.applyRuleSet(mRuleSet.isUseCompanyLocation(), mRuleSet.getTown());
        // The VAT id only gets a visibility setting from the rule set, while the additional VAT id
        // gets the additional-registration-options flag plus its own rule.
        vatId.setCustomerRuleSetVisibility(mRuleSet.getVatIdInRegistration());
        additionalVatId.applyRuleSet(mRuleSet.isAdditionalRegistrationOptions(),
                mRuleSet.getAdditionalVatIdInRegistration());

        // Department, birthday and mobile are all shown or hidden by the one
        // additional-registration-options flag.
        department.setCustomerRuleSetVisibility(mRuleSet.isAdditionalRegistrationOptions());
        birthday.setCustomerRuleSetVisibility(mRuleSet.isAdditionalRegistrationOptions());
        mobile.setCustomerRuleSetVisibility(mRuleSet.isAdditionalRegistrationOptions());
        // Fax visibility comes from isFaxVisible and goes through AppUtils.setVisibleOrGone rather
        // than through the field's own rule-set methods.
        AppUtils.setVisibleOrGone(fax, mRuleSet != null ? mRuleSet.isFaxVisible() : true);
    }

    @Override
    public QueryCreateUser buildCreateUserQuery(Boolean trySepaOneClick) {
        // Starts from the parent's query, which carries the common fields, and then sets each B2B
        // value from the current text of its field.
        QueryCreateUser createUserQuery = super.buildCreateUserQuery(trySepaOneClick);
        createUserQuery.setCompanyName(companyName.getText().toString());
        createUserQuery.setStreet(street.getText().toString());
        createUserQuery.setPostalCode(postalCode.getText().toString());
        createUserQuery.setTown(town.getText().toString());
        createUserQuery.setVatId(vatId.getText().toString());
        createUserQuery.setAdditionalVatId(additionalVatId.getText().toString());
        createUserQuery.setDepartment(department.getText().toString());
        createUserQuery.setBirthday(birthday.getText().toString());
        createUserQuery.setMobile(mobile.getText().toString());
        createUserQuery.setFax(fax.getText().toString());
        // The contact-as-shipping flag is always stored; the four delivery values are copied only
        // when it is false, so when the contact address is reused the query's delivery fields keep
        // whatever the parent query held.
        createUserQuery.setContactAsShippingAddress(deliveryAddressView.getContactAsShippingAddress());
        if (!deliveryAddressView.getContactAsShippingAddress()) {
            createUserQuery.setDeliveryName(deliveryAddressView.getDeliveryAddressName());
            createUserQuery.setDeliveryStreet(deliveryAddressView.getDeliveryAddressStreet());
            createUserQuery.setDeliveryPostalCode(deliveryAddressView.getDeliveryAddressPostalCode());
            createUserQuery.setDeliveryTown(deliveryAddressView.getDeliveryAddressTown());
        }

        return createUserQuery;
    }

    @Override
    public void doViewBinding() {
        // Every view comes from the binding built in onCreateView, whose field names are used as
        // they stand.
        companyName = fragmentRegistrationB2bBinding.firstName;
        street = fragmentRegistrationB2bBinding.street;
        postalCode = fragmentRegistrationB2bBinding.note;
        town = fragmentRegistrationB2bBinding.additionalField;
        vatId = fragmentRegistrationB2bBinding.extraField;
        additionalVatId = fragmentRegistrationB2bBinding.city;
        deliveryAddressView = fragmentRegistrationB2bBinding.deliveryAddressView;
        department = fragmentRegistrationB2bBinding.zip;
        birthday = fragmentRegistrationB2bBinding.country;
        mobile = fragmentRegistrationB2bBinding.name;
        fax = fragmentRegistrationB2bBinding.houseNumber;
        // The common personal-data fields come from the binding's validator part and the agreement
        // switches, labels and submit button from its presenter part; each is cast to the type the
        // inherited field expects, so a view of another type fails here with ClassCastException.
        formOfAddress = (AutoCompleteTextViewCustomerRuleSet) fragmentRegistrationB2bBinding.validator.user;
        firstName = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.converter;
        lastName = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.department;
        phone = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.pendingTask;
        email = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.dao;
        emailRepetition = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.settingsSource;
        password = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.callback;
        passwordRepeat = (EditTextCustomerRuleSet) fragmentRegistrationB2bBinding.validator.settingsRef;
        acceptedTac = (SwitchPrivacyStatementCustomerRuleSet) fragmentRegistrationB2bBinding.presenter.tacSwitch;
        termsAndConditions = (TextView) fragmentRegistrationB2bBinding.presenter.tacLabel;
        acceptedTrader = (SwitchPrivacyStatementCustomerRuleSet) fragmentRegistrationB2bBinding.presenter.traderSwitch;
        traderStatement = (TextView) fragmentRegistrationB2bBinding.presenter.traderLabel;
        acceptedPrivacySwitch = (SwitchPrivacyStatementCustomerRuleSet) fragmentRegistrationB2bBinding.presenter.privacySwitch;
        privacyStatement = (TextView) fragmentRegistrationB2bBinding.presenter.privacyLabel;
        // Each switch is linked to its label view only after both have been assigned above.
        acceptedPrivacySwitch.setLabelView(privacyStatement);
        acceptedTrader.setLabelView(traderStatement);
        acceptedTac.setLabelView(termsAndConditions);
        submit = (SimpleProgressButton) fragmentRegistrationB2bBinding.presenter.submitButton;
    }

    @Override
    public void unDoViewBinding() {
        // Only the binding reference is released; the view fields assigned in doViewBinding keep
        // their values.
        fragmentRegistrationB2bBinding = null;
    }

    @Override
    public int getTrackingScreenName() {
        // Returns a string resource id, not the screen name text itself.
        return R.string.tracking_screen_registration_b2b;
    }

    @Override
    public boolean isAutoTracking() {
        // Always reports true, with no dependence on the rule set or form state.
        return true;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout parameters are applied,
        // and its root must be a NestedScrollView for the cast further down.
        View view = inflater.inflate(R.layout.fragment_registration_b2b, null, false);
        // each required child is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.delivery_address_view;
        // missingId is advanced just before each lookup, so when one fails it still names that
        // child; for example, if the delivery address view is found but the additional VAT id is
        // not, control falls through to the throw with missingId equal to
        // fragment_registration_b2b_additional_vatId.
        DeliveryAddressView deliveryAddress = (DeliveryAddressView) ViewBindings.findChildViewById(view, R.id.delivery_address_view);
        if (deliveryAddress != null) {
            missingId = R.id.fragment_registration_b2b_additional_vatId;
            EditTextCustomerRuleSet additionalVatIdField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_additional_vatId);
            if (additionalVatIdField != null) {
                missingId = R.id.fragment_registration_b2b_birthday;
                EditTextCustomerRuleSet birthdayField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_birthday);
                if (birthdayField != null) {
                    missingId = R.id.fragment_registration_b2b_company_name;
                    EditTextCustomerRuleSet companyNameField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_company_name);
                    if (companyNameField != null) {
                        missingId = R.id.fragment_registration_b2b_department;
                        EditTextCustomerRuleSet departmentField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_department);
                        if (departmentField != null) {
                            missingId = R.id.fragment_registration_b2b_fax;
                            EditTextCustomerRuleSet faxField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_fax);
                            if (faxField != null) {
                                missingId = R.id.fragment_registration_b2b_mobile;
                                EditTextCustomerRuleSet mobileField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_mobile);
                                if (mobileField != null) {
                                    missingId = R.id.fragment_registration_b2b_postal_code;
                                    EditTextCustomerRuleSet postalCodeField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view, R.id.fragment_registration_b2b_postal_code);
                                    if (postalCodeField != null) {
                                        missingId = R.id.fragment_registration_b2b_street;
                                        EditTextCustomerRuleSet streetField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view,
                                                R.id.fragment_registration_b2b_street);
                                        if (streetField != null) {
                                            missingId = R.id.fragment_registration_b2b_town;
                                            EditTextCustomerRuleSet townField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view,
                                                    R.id.fragment_registration_b2b_town);
                                            if (townField != null) {
                                                missingId = R.id.fragment_registration_b2b_vatId;
                                                EditTextCustomerRuleSet vatIdField = (EditTextCustomerRuleSet) ViewBindings.findChildViewById(view,
                                                        R.id.fragment_registration_b2b_vatId);
                                                if (vatIdField != null) {
                                                    missingId = R.id.registration_common_body;
                                                    View personalDataView = ViewBindings.findChildViewById(view, R.id.registration_common_body);
                                                    if (personalDataView != null) {
                                                        // Each include is wrapped in its own binding right
                                                        // after it is found and before the next lookup; the
                                                        // body and footer bindings go into
                                                        // DeliveryAddressBinding, which later feeds the
                                                        // validator and presenter views to doViewBinding.
                                                        SummaryViewBinding personalData = SummaryViewBinding.bind(personalDataView);
                                                        missingId = R.id.registration_common_footer;
                                                        View agreementsView = ViewBindings.findChildViewById(view, R.id.registration_common_footer);
                                                        if (agreementsView != null) {
                                                            AddressBinding agreements = AddressBinding.bind(agreementsView);
                                                            missingId = R.id.registration_common_header;
                                                            View includedView = ViewBindings.findChildViewById(view, R.id.registration_common_header);
                                                            if (includedView != null) {
                                                                EmptyStateBinding.bind(includedView);
                                                                NestedScrollView root = (NestedScrollView) view;
                                                                // The binding field is assigned only after every
                                                                // lookup has succeeded, so on any failure it keeps
                                                                // its previous value.
                                                                fragmentRegistrationB2bBinding = new DeliveryAddressBinding(root, deliveryAddress,
                                                                        additionalVatIdField, birthdayField, companyNameField, departmentField,
                                                                        faxField, mobileField, postalCodeField, streetField,
                                                                        townField, vatIdField, personalData, agreements);
                                                                // The inflated root is handed to setRoot and its
                                                                // result returned, instead of returning the root
                                                                // directly.
                                                                return setRoot(root);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName yields the full
        // package:type/entry name of that id, and the failure surfaces as a NullPointerException
        // carrying it.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void updateWithCorrectedModel(CorrectedModel correctedModel) {
        // Town is filled from the model's city value, and the parent's update runs last, after
        // these B2B fields have been set.
        street.setText(correctedModel.getStreet());
        postalCode.setText(correctedModel.getPostalCode());
        town.setText(correctedModel.getCity());
        vatId.setText(correctedModel.getVatId());
        additionalVatId.setText(correctedModel.getAdditionalVatId());
        department.setText(correctedModel.getDepartment());
        birthday.setText(correctedModel.getBirthday());
        mobile.setText(correctedModel.getMobile());
        fax.setText(correctedModel.getFax());

        super.updateWithCorrectedModel(correctedModel);
    }

}
