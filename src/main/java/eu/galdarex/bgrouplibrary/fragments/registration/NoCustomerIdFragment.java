/*
 * Registration screen for customers who do not know their customer id, built on
 * RegistrationParentFragment. onCreateView inflates the layout and checks each required child in
 * order, throwing with the first missing id; it then keeps a CustomerDetailsBinding. doViewBinding
 * copies that binding's views into the company address fields and the parent's shared form fields.
 * buildCreateUserQuery extends the parent's query with forgot-customer settings "on", the company
 * name and the address. updateWithCorrectedModel writes a corrected address into the editable
 * fields before delegating to the parent.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import app.chemical.SummaryViewBinding;

import app.binding.CustomerDetailsBinding;
import app.binding.EmptyStateBinding;

import address.AddressBinding;

import app.ui.util.BaseDecoder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SwitchPrivacyStatementCustomerRuleSet;

public class NoCustomerIdFragment extends RegistrationParentFragment {
    /**
     * Company address inputs, assigned in doViewBinding and read when the query is built.
     */
    private EditText companyName;
    private EditText street;
    private EditText postalCode;
    private EditText town;
    /**
     * Set in onCreateView and cleared in unDoViewBinding; doViewBinding dereferences it, so it
     * must be set first.
     */
    private CustomerDetailsBinding fragmentRegistrationNoCustomerIdBinding;

    @Override
    public QueryCreateUser buildCreateUserQuery(Boolean uuidAuth) {
        QueryCreateUser queryCreateUser = super.buildCreateUserQuery(uuidAuth);
        // FastRegistrationFragment sends "off" with a customer id and a second postal code, while
        // this screen sends "on" plus the company address; isCustomer is true in both.
        queryCreateUser.setForgotCustomerSettings("on");
        queryCreateUser.setIsCustomer(true);
        queryCreateUser.setCompanyName(companyName.getText().toString());
        queryCreateUser.setStreet(street.getText().toString());
        queryCreateUser.setPostalCode(postalCode.getText().toString());
        queryCreateUser.setTown(town.getText().toString());

        return queryCreateUser;
    }

    @Override
    public void doViewBinding() {
        // Fields are taken by binding member, not by matching names: street comes from surnName,
        // town from street, postalCode from zip. Check this mapping when the layout changes.
        CustomerDetailsBinding binding = fragmentRegistrationNoCustomerIdBinding;
        companyName = binding.firstName;
        street = binding.surnName;
        postalCode = binding.zip;
        town = binding.street;
        // vatId and additionalVatId, declared in the parent, are fed from this layout's country
        // and city members.
        vatId = binding.country;
        additionalVatId = binding.city;

        SummaryViewBinding validator = binding.validator;
        // The casts require the validator and presenter layouts to hold these rule-set view types;
        // otherwise they throw a ClassCastException.
        formOfAddress = (AutoCompleteTextViewCustomerRuleSet) validator.user;
        firstName = (EditTextCustomerRuleSet) validator.converter;
        lastName = (EditTextCustomerRuleSet) validator.department;
        phone = (EditTextCustomerRuleSet) validator.pendingTask;
        email = (EditTextCustomerRuleSet) validator.dao;
        emailRepetition = (EditTextCustomerRuleSet) validator.settingsSource;
        password = (EditTextCustomerRuleSet) validator.callback;
        passwordRepeat = (EditTextCustomerRuleSet) validator.settingsRef;

        AddressBinding presenter = binding.presenter;
        acceptedTac = (SwitchPrivacyStatementCustomerRuleSet) presenter.tacSwitch;
        termsAndConditions = (TextView) presenter.tacLabel;
        SwitchPrivacyStatementCustomerRuleSet acceptedPrivacySwitch = (SwitchPrivacyStatementCustomerRuleSet) presenter.privacySwitch;
        this.acceptedPrivacySwitch = acceptedPrivacySwitch;
        TextView privacyStatementLabelView = (TextView) presenter.privacyLabel;
        privacyStatement = privacyStatementLabelView;
        acceptedTrader = (SwitchPrivacyStatementCustomerRuleSet) presenter.traderSwitch;
        traderStatement = (TextView) presenter.traderLabel;
        // The privacy, terms and trader switches each get their label views here.
        acceptedPrivacySwitch.setLabelView(privacyStatementLabelView);
        acceptedTac.setLabelView(termsAndConditions);
        acceptedTrader.setLabelView(traderStatement);
        submit = (SimpleProgressButton) fragmentRegistrationNoCustomerIdBinding.presenter.submitButton;
    }

    @Override
    public int getTrackingScreenName() {
        return R.string.tracking_screen_registration_no_customer_id;
    }

    @Override
    public boolean isAutoTracking() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root must be a NestedScrollView for the cast below.
        View root = inflater.inflate(R.layout.fragment_registration_no_customer_id, null, false);
        // i is updated before each lookup, so the exception names the first missing view. Example:
        // a layout without zip_field leaves i at R.id.zip_field, and the message names that
        // resource.
        int i = R.id.first_field;
        EditTextCustomerRuleSet firstField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

        if (firstField != null) {
            i = R.id.second_field;
            EditTextCustomerRuleSet secondField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

            if (secondField != null) {
                i = R.id.street_field;
                EditTextCustomerRuleSet streetField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                if (streetField != null) {
                    i = R.id.city_field;
                    EditTextCustomerRuleSet cityField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                    if (cityField != null) {
                        i = R.id.zip_field;
                        EditTextCustomerRuleSet zipField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                        if (zipField != null) {
                            i = R.id.country_field;
                            EditTextCustomerRuleSet countryField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                            if (countryField != null) {
                                i = R.id.validator;
                                View validator = BaseDecoder.findDescendantView(root, i);

                                if (validator != null) {
                                    // Each nested layout is bound to its own binding class and
                                    // passed into CustomerDetailsBinding together with the six
                                    // input fields.
                                    SummaryViewBinding binding10 = SummaryViewBinding.bind(validator);
                                    i = R.id.presenter;
                                    View presenter = BaseDecoder.findDescendantView(root, i);

                                    if (presenter != null) {
                                        AddressBinding binding11 = AddressBinding.bind(presenter);
                                        i = R.id.profile_pic;
                                        View profilePic = BaseDecoder.findDescendantView(root, i);

                                        if (profilePic != null) {
                                            EmptyStateBinding.bind(profilePic);
                                            NestedScrollView rootView = (NestedScrollView) root;
                                            // Stored only after every lookup has succeeded;
                                            // doViewBinding relies on this value.
                                            fragmentRegistrationNoCustomerIdBinding = new CustomerDetailsBinding(
                                                rootView, firstField, secondField, streetField,
                                                cityField, zipField, countryField, binding10, binding11
                                            );

                                            return setRoot(rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null.
        String errorMessage = "Missing required view with ID: ".concat(root.getResources().getResourceName(i));

        throw new NullPointerException(errorMessage);
    }

    @Override
    public void unDoViewBinding() {
        // Only the binding is dropped; the view fields set from it keep their references.
        fragmentRegistrationNoCustomerIdBinding = null;
    }

    @Override
    public void updateWithCorrectedModel(CorrectedModel correctedModel) {
        // Copies the street, postal code and city from the corrected model into the editable
        // fields; the company name is left as entered. The parent's handling runs afterwards.
        street.setText(correctedModel.getStreet());
        postalCode.setText(correctedModel.getPostalCode());
        town.setText(correctedModel.getCity());
        super.updateWithCorrectedModel(correctedModel);
    }
}
