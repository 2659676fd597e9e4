/*
 * Registration screen that signs up with an existing customer id, built on
 * RegistrationParentFragment. onCreateView inflates the layout and looks up each required child in
 * turn, throwing with the first missing id; it then builds a CustomerContactBinding. doViewBinding
 * copies that binding's views into the parent's form fields and pairs the switches with their
 * labels. applyRuleSet shows the customer id and second postal code fields only when the rule set
 * allows, and buildCreateUserQuery adds their text to the parent's query. setupLayout opens
 * NoCustomerIdFragment from the forgotten-id view, and onDestroyView clears click listeners before
 * the parent's teardown.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import app.chemical.SummaryViewBinding;

import app.binding.CustomerContactBinding;
import app.binding.EmptyStateBinding;

import address.AddressBinding;

import app.ui.util.BaseDecoder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SwitchPrivacyStatementCustomerRuleSet;

public class FastRegistrationFragment extends RegistrationParentFragment {
    /**
     * Views for the customer id, the forgotten-id link and the second postal code, filled from the
     * binding in doViewBinding.
     */
    private EditText customerId;
    private AppCompatTextView customerIdForgotten;
    private EditText postalCode2;
    private CustomerContactBinding fragmentRegistrationFastBinding;

    @Override
    public void applyRuleSet() {
        super.applyRuleSet();

        // Both rule set flags must hold: isDqsCheckOnRegistration true with
        // isAlreadyCustomerOption false gives GONE, so both fields vanish and take no space.
        boolean visible = mRuleSet.isDqsCheckOnRegistration() && mRuleSet.isAlreadyCustomerOption();
        int visibility = visible ? View.VISIBLE : View.GONE;
        customerId.setVisibility(visibility);
        postalCode2.setVisibility(visibility);
    }

    @Override
    public QueryCreateUser buildCreateUserQuery(Boolean uuidAuth) {
        // Starts from the parent's query and adds the fields this screen owns; forgot-customer
        // settings are "off" here, while NoCustomerIdFragment sends "on".
        QueryCreateUser queryCreateUser = super.buildCreateUserQuery(uuidAuth);
        queryCreateUser.setForgotCustomerSettings("off");
        queryCreateUser.setIsCustomer(true);
        // These values are read even when applyRuleSet has hidden the fields, so a hidden field
        // sends whatever text it holds.
        queryCreateUser.setCustomerId(customerId.getText().toString());
        queryCreateUser.setPostalCode2(postalCode2.getText().toString());

        return queryCreateUser;
    }

    @Override
    public void doViewBinding() {
        // Reads the binding built in onCreateView; running before it, or after unDoViewBinding,
        // dereferences null and throws.
        CustomerContactBinding binding = fragmentRegistrationFastBinding;
        customerId = binding.note;
        customerIdForgotten = binding.tvEmailTitle;
        postalCode2 = binding.email;

        // The casts require the validator and presenter layouts to hold these rule-set view types;
        // any other view type fails with ClassCastException.
        SummaryViewBinding validator = binding.validator;
        formOfAddress = (AutoCompleteTextViewCustomerRuleSet) validator.user;
        vatId = binding.tel;
        additionalVatId = binding.name;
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
        acceptedTrader = (SwitchPrivacyStatementCustomerRuleSet) presenter.traderSwitch;
        traderStatement = (TextView) presenter.traderLabel;
        SwitchPrivacyStatementCustomerRuleSet acceptedPrivacySwitch = (SwitchPrivacyStatementCustomerRuleSet) presenter.privacySwitch;
        this.acceptedPrivacySwitch = acceptedPrivacySwitch;
        TextView privacyStatementLabelView = (TextView) presenter.privacyLabel;
        privacyStatement = privacyStatementLabelView;
        // Each switch is given its label view, pairing the privacy, trader and terms switches with
        // their texts.
        acceptedPrivacySwitch.setLabelView(privacyStatementLabelView);
        acceptedTrader.setLabelView(traderStatement);
        acceptedTac.setLabelView(termsAndConditions);

        submit = (SimpleProgressButton) fragmentRegistrationFastBinding.presenter.submitButton;
    }

    @Override
    public int getTrackingScreenName() {
        return R.string.tracking_screen_registration_fast;
    }

    @Override
    public boolean isAutoTracking() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared while the views are still bound, before the parent runs its own
        // view teardown.
        customerIdForgotten.setOnClickListener(null);
        postalCode2.setOnClickListener(null);
        formOfAddress.setOnClickListener(null);
        firstName.setOnClickListener(null);
        lastName.setOnClickListener(null);
        email.setOnClickListener(null);
        password.setOnClickListener(null);
        passwordRepeat.setOnClickListener(null);

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is cast to NestedScrollView below, so the layout's
        // top view must be one.
        View root = inflater.inflate(R.layout.fragment_registration_fast, null, false);
        // i always holds the id last looked up, so the exception after the chain names the first
        // missing view. Example: if second_field is absent, i is R.id.second_field when the nested
        // ifs fall through.
        int i = R.id.first_field;
        EditTextCustomerRuleSet firstField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

        if (firstField != null) {
            i = R.id.second_field;
            EditTextCustomerRuleSet secondField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

            if (secondField != null) {
                i = R.id.third_field;
                EditTextCustomerRuleSet thirdField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                if (thirdField != null) {
                    i = R.id.title_label;
                    TextViewFont titleLabel = (TextViewFont) BaseDecoder.findDescendantView(root, i);

                    if (titleLabel != null) {
                        i = R.id.fourth_field;
                        EditTextCustomerRuleSet fourthField = (EditTextCustomerRuleSet) BaseDecoder.findDescendantView(root, i);

                        if (fourthField != null) {
                            i = R.id.validator;
                            View validator = BaseDecoder.findDescendantView(root, i);

                            if (validator != null) {
                                SummaryViewBinding binding16 = SummaryViewBinding.bind(validator);
                                i = R.id.presenter;
                                View presenter = BaseDecoder.findDescendantView(root, i);

                                if (presenter != null) {
                                    AddressBinding binding17 = AddressBinding.bind(presenter);
                                    i = R.id.profile_pic;
                                    View profilePic = BaseDecoder.findDescendantView(root, i);

                                    if (profilePic != null) {
                                        EmptyStateBinding.bind(profilePic);
                                        NestedScrollView rootView = (NestedScrollView) root;
                                        // The binding is stored only after every lookup has
                                        // succeeded; doViewBinding depends on it.
                                        fragmentRegistrationFastBinding = new CustomerContactBinding(
                                            rootView, firstField, secondField, thirdField, titleLabel,
                                            fourthField, binding16, binding17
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

        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String errorMessage = "Missing required view with ID: ".concat(root.getResources().getResourceName(i));

        throw new NullPointerException(errorMessage);
    }

    /**
     * The clicked view is ignored; the host must be a RegistrationActivity, which replaces this
     * screen with a new NoCustomerIdFragment.
     */
    private void showNoCustomerIdFragment(View view) {
        ((RegistrationActivity) getActivity()).replaceFragment(new NoCustomerIdFragment(), this);
    }

    @Override
    public void setupLayout(View view) {
        super.setupLayout(view);

        // Registered after the parent's layout setup, and cleared again in onDestroyView.
        customerIdForgotten.setOnClickListener(this::showNoCustomerIdFragment);
    }

    @Override
    public void unDoViewBinding() {
        // Drops the binding only; the field references set in doViewBinding are left as they are.
        fragmentRegistrationFastBinding = null;
    }
}
