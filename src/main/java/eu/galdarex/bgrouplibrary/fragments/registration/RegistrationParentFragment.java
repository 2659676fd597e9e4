/*
 * Drives a registration form. onCreateView inflates the layout, checks that the summary, address
 * and footer sections exist and binds them, then setRoot runs setupLayout, which copies the bound
 * views into fields and attaches their listeners. onViewCreated asks CompanyRepository for the
 * customer rule set, and RuleSetLoadedListener stores the result in mRuleSet and calls
 * applyRuleSet to mark fields visible or mandatory. Submitting builds a QueryCreateUser from the
 * fields and posts it, and RegistrationRequestCallback handles the reply through showErrorDialog,
 * showConfirmationDialog or the correction and retry paths. The static handle methods are the
 * entry points the listener objects call back into, and subclasses can override getCustomerType
 * and updateWithCorrectedModel.
 */
package eu.galdarex.bgrouplibrary.fragments.registration;

import address.AddressBinding;
import app.api3.BgroupApiClient;
import app.binding.AddressFooterBinding;
import app.binding.EmptyStateBinding;
import app.callbacks.DialogClickListener;
import app.chemical.SummaryViewBinding;
import app.common.ResourceFormatter;
import app.common2.CommonUtils;
import androidx.appcompat.app.AlertDialog;
import app.gift.DialogClickAction;
import app.listeners.BaseDeliveryAdapter;
import app.listeners.ButtonImageBinder;
import app.listeners.LoadingHelper;
import app.listeners.OrderDetailFooterViewHolder;
import app.ui.common.ApiClient;
import app.ui.common.FragmentErrorNotifier;
import app.ui.common.JsonUtils;
import app.ui.util.BaseDecoder;
import app.ui2.DismissDialogListener;
import app.ui2.SalutationAdapter;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.WebViewActivity;
import eu.galdarex.bgrouplibrary.data.CorrectedModel;
import eu.galdarex.bgrouplibrary.data.RegistrationData;
import com.calvitro.mobile.lib.commerce.data.company.CustomerRuleSet;
import eu.galdarex.bgrouplibrary.data.query.QueryCreateUser;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.CommonFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.LocalizationRepository;
import eu.galdarex.bgrouplibrary.repository.ResultCallback;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.views.AutoCompleteTextViewCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.EditTextCustomerRuleSet;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SwitchPrivacyStatementCustomerRuleSet;

import java.util.List;

public class RegistrationParentFragment extends CommonFragment {
    /**
     * Set in onCreate, so it exists before onViewCreated uses it to load the rule set.
     */
    protected CompanyRepository mRepository;

    //UI
    protected EditTextCustomerRuleSet firstName;
    protected EditTextCustomerRuleSet lastName;
    protected AutoCompleteTextViewCustomerRuleSet formOfAddress;

    private AddressFooterBinding fragmentRegistrationB2cBinding;
    protected SwitchPrivacyStatementCustomerRuleSet acceptedPrivacySwitch;
    protected EditTextCustomerRuleSet password;
    protected EditTextCustomerRuleSet passwordRepeat;
    protected EditTextCustomerRuleSet email;
    protected EditTextCustomerRuleSet emailRepetition;
    protected SwitchPrivacyStatementCustomerRuleSet acceptedTac;
    protected SwitchPrivacyStatementCustomerRuleSet acceptedTrader;
    protected EditTextCustomerRuleSet additionalVatId;
    protected EditTextCustomerRuleSet phone;
    protected EditTextCustomerRuleSet vatId;
    protected TextView termsAndConditions;
    protected TextView privacyStatement;
    protected TextView traderStatement;
    protected SimpleProgressButton submit;
    /**
     * Null until the rule set load returns. submitRegistration does nothing while it is null, and
     * buildCreateUserQuery reads it without a check.
     */
    protected CustomerRuleSet mRuleSet;
    /**
     * Created once per fragment instance and handed to the repository; it holds a reference back
     * to this fragment so the loaded result can be applied to it.
     */
    private final ResultCallback mRuleSetCallback = new RuleSetLoadedListener(this);
    /**
     * Passed both to the rule set load and to each registration request, so both report request
     * errors through the same object.
     */
    private final FragmentErrorNotifier requestListener = new ButtonImageBinder(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRepository = CompanyRepository.getInstance(RegistrationParentFragment.this.getContext());
    }

    @Override
    public int getTrackingScreenName() {
        return R.string.tracking_screen_registration;
    }

    @Override
    public boolean isAutoTracking() {
        return true;
    }

    /**
     * Runs setupLayout on the inflated root and returns that same view, so onCreateView can return
     * it directly.
     */
    public View setRoot(View root) {
        setupLayout(root);
        return root;
    }

    /**
     * Shown after a registration completes. It returns early when the fragment is no longer
     * attached, because the builder needs an activity, and all texts come from LocalizationManager
     * keys.
     */
    final void showConfirmationDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.BgroupDialogTheme);

        alertDialogBuilder.setTitle(LocalizationManager.localize("register_customer_successful_title").toString());
        alertDialogBuilder.setMessage(LocalizationManager.localize("register_customer_successful_message").toString());

        alertDialogBuilder.setPositiveButton(LocalizationManager.localize("common_ok").toString(), new DialogClickAction(activity, 11));

        alertDialogBuilder.create().show();
    }

    /**
     * errorDescription is shown as given. A cancel button is always offered, but the retry button
     * appears only when queryCreateUser is non-null, so callers pass null for errors that
     * resending the same query would not fix.
     */
    void showErrorDialog(String errorDescription, QueryCreateUser queryCreateUser) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.BgroupDialogTheme);
        alertDialogBuilder.setTitle(LocalizationManager.localize("register_error").toString());
        alertDialogBuilder.setMessage(errorDescription);

        alertDialogBuilder.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), new DismissDialogListener(3));
        if (queryCreateUser != null)
            alertDialogBuilder.setPositiveButton(LocalizationManager.localize("common_retry").toString(), new DialogClickListener(6, RegistrationParentFragment.this, queryCreateUser));

        alertDialogBuilder.create().show();
    }

    /**
     * Must run after onCreateView has stored the binding, because doViewBinding reads it; calling
     * it through setRoot keeps that order.
     */
    public void setupLayout(View contentView) {
        doViewBinding();

        User user = CommonUtils.getStoredUser();
        // With no stored user the salutation picker is shown; otherwise the stored user's gender
        // visibility flag decides.
        AppUtils.setVisibleOrGone(formOfAddress, user != null ? user.isGenderVisible() : true);

        // The hint colour is borrowed from firstName so the picker matches the text fields. Being
        // non-focusable but clickable, a tap goes to the click listener instead of raising a
        // keyboard.
        formOfAddress.setHintTextColor(firstName.getHintTextColors());
        formOfAddress.setFocusable(false);
        formOfAddress.setClickable(true);

        formOfAddress.setOnItemClickListener(new OrderDetailFooterViewHolder(RegistrationParentFragment.this, 0));
        formOfAddress.setOnClickListener(new LoadingHelper(RegistrationParentFragment.this,0));
        formOfAddress.setAdapter(formOfAddressSpinnerAdapter);
        formOfAddress.setHintByKey("register_gender_selection_title");

        // Each switch gets its own listener instance, told apart by the index argument.
        acceptedTac.setOnCheckedChangeListener(new BaseDeliveryAdapter(0));
        acceptedTrader.setOnCheckedChangeListener(new BaseDeliveryAdapter(1));
        acceptedPrivacySwitch.setOnCheckedChangeListener(new BaseDeliveryAdapter(2));

        // Resetting the typeface keeps both password fields in the same font as the other fields.
        password.setTypeface(Typeface.DEFAULT);
        passwordRepeat.setTypeface(Typeface.DEFAULT);

        termsAndConditions.setOnClickListener(new LoadingHelper( RegistrationParentFragment.this,1));
        // LinkMovementMethod makes links inside the label text tappable. The trader label gets
        // link handling but no click listener.
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        traderStatement.setMovementMethod(LinkMovementMethod.getInstance());
        privacyStatement.setOnClickListener(new LoadingHelper(RegistrationParentFragment.this,2));
        privacyStatement.setMovementMethod(LinkMovementMethod.getInstance());

        submit.setOnClickListener(new LoadingHelper(RegistrationParentFragment.this,3));
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LocalizationRepository localizationRepository = LocalizationRepository.getInstance(ApiClient.instance);
        // The load is asynchronous: the result arrives in RuleSetLoadedListener.onResult, which
        // may run after this view is gone, hence its isAdded check. Whether localization is
        // configured is passed through to the repository.
        mRepository.loadRuleSet(RegistrationParentFragment.this.getContext(),
                localizationRepository.isConfigured(getContext()),
                requestListener, mRuleSetCallback);
        //Returns to the method: onResult
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment manager.
        View inflatedView = inflater.inflate(R.layout.fragment_registration_b2c, null, false);

        // id always holds the ID of the last lookup, so when one fails the exception below names
        // that view. For example, a missing registrationB2cAddress leaves id at that value and its
        // resource name ends up in the message.
        int id;
        id = R.id.registrationB2cSummary;
        View v1 = BaseDecoder.findDescendantView(inflatedView, id);
        if (v1 != null) {
            SummaryViewBinding summaryBinding = SummaryViewBinding.bind(v1);
            id = R.id.registrationB2cAddress;
            View v2 = BaseDecoder.findDescendantView(inflatedView, id);
            if (v2 != null) {
                AddressBinding addressBinding = AddressBinding.bind(v2);
                id = R.id.registrationB2cFooter;
                View v3 = BaseDecoder.findDescendantView(inflatedView, id);
                if (v3 != null) {
                    // The footer is only checked for presence and bound. The stored
                    // AddressFooterBinding keeps the root, the summary binding and the address
                    // binding.
                    EmptyStateBinding.bind(v3);
                    // The layout root must be a NestedScrollView for this cast to succeed.
                    this.fragmentRegistrationB2cBinding = new AddressFooterBinding((NestedScrollView) inflatedView, summaryBinding, addressBinding);
                    View root = setRoot(inflatedView);
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Copies the views out of the stored binding into the protected fields used by the rest of
     * this class and by subclasses. It fails if unDoViewBinding has already cleared the binding.
     */
    public void doViewBinding() {
        SummaryViewBinding wm = fragmentRegistrationB2cBinding.validator;

        formOfAddress = (AutoCompleteTextViewCustomerRuleSet) wm.user;
        firstName = (EditTextCustomerRuleSet) wm.converter;
        lastName = (EditTextCustomerRuleSet) wm.department;
        phone = (EditTextCustomerRuleSet) wm.pendingTask;
        email =  (EditTextCustomerRuleSet) wm.dao;
        emailRepetition =(EditTextCustomerRuleSet) wm.settingsSource;
        password = (EditTextCustomerRuleSet) wm.callback;
        passwordRepeat = (EditTextCustomerRuleSet) wm.settingsRef;

        AddressBinding m = fragmentRegistrationB2cBinding.presenter;
        acceptedTac = (SwitchPrivacyStatementCustomerRuleSet) m.tacSwitch;
        termsAndConditions = (TextView) m.tacLabel;
        acceptedTrader = (SwitchPrivacyStatementCustomerRuleSet) m.traderSwitch;
        traderStatement = (TextView) m.traderLabel;
        acceptedPrivacySwitch = (SwitchPrivacyStatementCustomerRuleSet) m.privacySwitch;
        privacyStatement = (TextView) m.privacyLabel;

        // Each switch is paired with its label view here, before any listener is attached or any
        // rule set is applied.
        acceptedPrivacySwitch.setLabelView(privacyStatement);
        acceptedTrader.setLabelView(traderStatement);
        acceptedTac.setLabelView(termsAndConditions);


        submit = (SimpleProgressButton) fragmentRegistrationB2cBinding.presenter.submitButton;
    }

    // Entry points used by the listener classes created in setupLayout and the dialogs
    public static void handleFormOfAddressItemClick(RegistrationParentFragment fragment, AdapterView adapterView, View view, int position, long l) {
        fragment.selectFormOfAddress(adapterView, view, position, l);
    }

    public static void handleFormOfAddressClick(RegistrationParentFragment fragment, View view) {
        fragment.showFormOfAddressDropDown(view);
    }

    public static void handleTacCheckedChange(CompoundButton button, boolean checked) {
        clearTacError(button, checked);
    }

    public static void handleTraderCheckedChange(CompoundButton button, boolean checked) {
        clearTraderError(button, checked);
    }

    public static void handlePrivacyCheckedChange(CompoundButton button, boolean checked) {
        clearPrivacyError(button, checked);
    }

    public static void handleTermsAndConditionsClick(RegistrationParentFragment fragment, View view) {
        fragment.openTermsAndConditionsPage(view);
    }

    public static void handlePrivacyStatementClick(RegistrationParentFragment fragment, View view) {
        fragment.openPrivacyStatementPage(view);
    }

    public static void handleSubmitClick(RegistrationParentFragment fragment, View view) {
        fragment.submitRegistration(view);
    }

    public static void finishActivityOnConfirm(FragmentActivity activity, DialogInterface dialogInterface, int i) {
        finishActivity(activity, dialogInterface, i);
    }

    public static void cancelErrorDialog(DialogInterface dialog, int which) {
        cancelDialog(dialog, which);
    }

    public static void retryRegistrationOnError(RegistrationParentFragment fragment, QueryCreateUser queryCreateUser, DialogInterface dialogInterface, int i) {
        fragment.retryRegistration(queryCreateUser, dialogInterface, i);
    }

    /**
     * Negative positions are ignored. A valid position stores the matching salutation in the
     * adapter, and buildCreateUserQuery later reads the gender code from that same adapter. The
     * field's error is cleared in either case.
     */
    private void selectFormOfAddress(AdapterView adapterView, View view, int position, long l) {
        SalutationAdapter adapter = this.formOfAddressSpinnerAdapter;
        if (position >= 0) {
            adapter.setSelectedSalutation(adapter.salutations.get(position));
        }
        formOfAddress.setError(null);
    }

    private void showFormOfAddressDropDown(View view) {
        formOfAddress.showDropDown();
    }

    /**
     * These are static because they only touch the switch passed in. The checked state is ignored,
     * so every toggle clears the error, whether it turns the switch on or off.
     */
    private static void clearTacError(CompoundButton button, boolean checked) {
        button.setError(null);
    }

    private static void clearTraderError(CompoundButton button, boolean checked) {
        button.setError(null);
    }

    private static void clearPrivacyError(CompoundButton button, boolean checked) {
        button.setError(null);
    }

    /**
     * Both string keys and the tracking screen name are passed through unchanged to
     * WebViewActivity.createIntent.
     */
    private void openTermsAndConditionsPage(View view) {
        startActivityWithAnimation(WebViewActivity.createIntent(getActivity(), "terms_and_conditions", "common_sidemenu_terms_and_conditions", RegistrationParentFragment.this.getString(R.string.tracking_screen_TOS), false));
    }

    private void openPrivacyStatementPage(View view) {
        startActivityWithAnimation(WebViewActivity.createIntent(getActivity(), "privacy", "common_sidemenu_privacy", RegistrationParentFragment.this.getString(R.string.tracking_screen_privacy_policy), false));
    }

    /**
     * Ignored until the rule set has loaded, because buildCreateUserQuery reads mRuleSet. A first
     * submission always sends isSecondRun false.
     */
    private void submitRegistration(View view) {
        if (mRuleSet == null) return;
        QueryCreateUser user = buildCreateUserQuery(false);
        executeRegistrationRequest(user);

    }


    /**
     * Disables submit so it cannot be pressed again while the request runs, and
     * RegistrationRequestCallback enables it again when a success response arrives. The first
     * submit, the retry button and the corrected-address resend all go through this method.
     */
    private void executeRegistrationRequest(final QueryCreateUser user) {
        submit.setEnabled(false);
        Context context = getContext();
        BgroupApiClient client = ApiClient.client;
        RegistrationRequestCallback callback = new RegistrationRequestCallback(this, user, context);
        Context clientContext = client.context;
        String path = clientContext.getString(R.string.url_path_registation);
        // The URL is the client's base URL joined with the registration path resource, with no
        // format arguments.
        String url = ResourceFormatter.formatUrl(clientContext, client.baseUrl, path, new Object[0]);
        // Posts the query as a map body; the reply is parsed as RegistrationData on success or as
        // ErrorList on error.
        client.sendRequest(callback, new ResponseType(20, RegistrationData.class, ErrorList.class), false, null, url,
                JsonUtils.convertToMap(user), null, "POST", null, requestListener);
    }

    /**
     * Does nothing when the activity is already gone.
     */
    private static void finishActivity(Activity activity, DialogInterface dialogInterface, int i) {
        if (activity != null)
            activity.finish();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void unDoViewBinding() {
        // After this, doViewBinding and setupLayout cannot run until onCreateView binds the layout
        // again.
        fragmentRegistrationB2cBinding = null;
    }


    /**
     * Reads every form field into a fresh query, passing each field's text through
     * AppUtils.toStringOrNull. It requires mRuleSet to be set, because the trader rule is read
     * from it.
     */
    public QueryCreateUser buildCreateUserQuery(Boolean isSecondRun) {
        QueryCreateUser user = new QueryCreateUser();

        user.setGenderCode(formOfAddressSpinnerAdapter.getSelectedGenderCode());
        user.setFirstName(AppUtils.toStringOrNull(firstName.getText()));
        user.setLastName(AppUtils.toStringOrNull(lastName.getText()));
        user.setPhone(AppUtils.toStringOrNull(phone.getText()));
        user.setPassword(AppUtils.toStringOrNull(password.getText()));
        user.setPasswordAgain(AppUtils.toStringOrNull(passwordRepeat.getText()));
        user.setEmail(AppUtils.toStringOrNull(email.getText()));
        user.setEmailRepitition(AppUtils.toStringOrNull(emailRepetition.getText()));
        user.setCustomerType(getCustomerType());
        user.setAcceptedTac(acceptedTac.isChecked());
        user.setPrivacyConditionsAccepted(acceptedPrivacySwitch.isChecked());

        // When the rule set shows the trader statement as MANDATORY or VISIBLE, the switch state
        // is sent; for any other visibility true is sent regardless of the switch. For example,
        // MANDATORY with the switch off sends false, while any other value with the switch off
        // still sends true.
        CustomerRuleSet.Visibility trader = mRuleSet.isTraderStatement();
        if (trader == CustomerRuleSet.Visibility.MANDATORY || trader == CustomerRuleSet.Visibility.VISIBLE) {
            user.setTrader(acceptedTrader.isChecked());
        } else {
            user.setTrader(true);
        }

        // True only on the resend after an address correction.
        user.setSecondRun(isSecondRun);

        return user;
    }

    /**
     * Resends the exact query from the failed attempt, including its isSecondRun flag, and then
     * closes the dialog.
     */
    private void retryRegistration(QueryCreateUser queryCreateUser, DialogInterface dialogInterface, int i) {
        executeRegistrationRequest(queryCreateUser);
        dialogInterface.dismiss();
    }

    /**
     * Called by RuleSetLoadedListener once mRuleSet is set. Gender and phone follow the rule set,
     * name, email and password fields are always made mandatory, and the trader label is given no
     * second key.
     */
    public void applyRuleSet() {
        if (mRuleSet == null) return;

        acceptedTac.updateLabel(mRuleSet.getIsTacStatement(), "checkout_terms_of_service_description", "checkout_terms_of_service");
        acceptedTrader.updateLabel(mRuleSet.isTraderStatement(), "register_trader_statement", null);
        acceptedPrivacySwitch.updateLabel(mRuleSet.isPrivacyStatement(), "checkout_privacy_statement_description", "checkout_privacy_statement");

        formOfAddress.setCustomerRuleSetVisibility(mRuleSet.getGender());
        phone.setCustomerRuleSetVisibility(mRuleSet.getPhone());
        firstName.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
        lastName.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
        email.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
        emailRepetition.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
        password.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
        passwordRepeat.setCustomerRuleSetVisibility(CustomerRuleSet.Visibility.MANDATORY);
    }

    /**
     * The customer type sent with every query built here; this class sends B2B and subclasses may
     * override it.
     */
    public String getCustomerType() {
        return QueryCreateUser.CostumerType.B2B.name();
    }

    /**
     * Copies the chosen correction into the form and resends with isSecondRun true, so the server
     * can tell this request apart from the first attempt.
     */
    public void buildQueryCreateUserAndExecuteRegistrationRequest(final CorrectedModel model) {
        updateWithCorrectedModel(model);
        QueryCreateUser queryCreateUser = buildCreateUserQuery(true);
        executeRegistrationRequest(queryCreateUser);
    }

    /**
     * Only the first and last name are written back into the form here.
     */
    public void updateWithCorrectedModel(final CorrectedModel m) {
        firstName.setText(m.getFirstname());
        lastName.setText(m.getLastname());
    }

    /**
     * Listeners are detached before the views are released, because the ones set in setupLayout
     * hold references to this fragment.
     */
    @Override
    public void onDestroyView() {
        formOfAddress.setOnClickListener(null);
        formOfAddress.setOnItemClickListener(null);
        formOfAddress.setOnFocusChangeListener(null);
        submit.setOnClickListener(null);
        super.onDestroyView();
    }
}
