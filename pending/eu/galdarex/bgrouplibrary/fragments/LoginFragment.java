/*
 * A login dialog that validates an e-mail address and a non-empty password, then sends a login
 * query through the shared commerce service helper with two receivers: one for the login itself
 * and one for a cost-center follow-up. On success it shows full progress, dismisses itself after a
 * delay and notifies the caller's receiver once. On failure it picks an error dialog from the
 * first server error, sometimes with a retry that repeats the same sign-in. The view fields are
 * bound in onCreateView and set to null in onDestroy, so the click handlers assume a live view.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.query.QueryLogin;
import com.calvitro.mobile.lib.commerce.utils.ErrorUtils;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.utils.ServerError;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ForgotPasswordActivity;
import eu.galdarex.bgrouplibrary.activities.LoginActivity;
import eu.galdarex.bgrouplibrary.activities.MasterActivity;
import eu.galdarex.bgrouplibrary.activities.RegistrationActivity;
import eu.galdarex.bgrouplibrary.databinding.FragmentLoginBinding;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.Constants;
import eu.galdarex.bgrouplibrary.utils.SaferFragmentResponseReceiver;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

/**
 * A dialog fragment, so it can be shown as a popup through show(...) or hosted directly by an
 * activity such as LoginActivity.
 */
public class LoginFragment extends DialogFragment {
    public static final String TAG = "LoginFragment";
    EditTextLocalizable username;
    EditTextLocalizable password;
    EditTextLocalizable viewCustomerId;
    TextViewLocalizable forgotPassword;
    TextViewLocalizable buttonShowCustomerID;
    TextViewLocalizable loginSkip;
    ProgressButtonLocalizable loginButtonLogin;
    ProgressButtonLocalizable loginButtonRegister;
    /**
     * Caller's login-success receiver, fired at most once because signIn's success path clears it
     * after forwarding.
     */
    private SaferResponseReceiver<EmptyResponse> saferResponseReceiver;
    /**
     * Caller's cost-center receiver; signIn clears it after its first response or error, so it
     * fires at most once and never on error.
     */
    private SaferResponseReceiver<EmptyResponse> costCenterSaferResponseReceiver;

    /**
     * Run after the dialog is hidden when the skip text is tapped; null means skipping only closes
     * the dialog.
     */
    private View.OnClickListener onLoginSkipClickListener;

    private FragmentLoginBinding fragmentLoginBinding;

    public LoginFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before the window gets content, which is why the title is
        // removed here and not in onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding comes from the fragment's own inflater, not the one passed in, and is not
        // attached to container; the root is returned at the end.
        fragmentLoginBinding = FragmentLoginBinding.inflate(getLayoutInflater());
        // Must run before any listener below, since every view field used here is assigned by
        // doViewBinding.
        doViewBinding();

        loginButtonLogin.setOnClickListener(view -> {
            // A fixed credential pair opens a different fragment and skips the normal validation
            // and network login entirely.
            if (isCCLogin(ViewExtensionsKt.getEditableTextNullSafe(username.getText()),
                    ViewExtensionsKt.getEditableTextNullSafe(password.getText()))) return;

            // Sends the customer ID only while its field is visible; otherwise an empty string is
            // passed, which signIn treats as no customer ID.
            if (validateInputFields()) {
                signIn(ViewExtensionsKt.getEditableTextNullSafe(username.getText()),
                        ViewExtensionsKt.getEditableTextNullSafe(password.getText()),
                        ViewExtensionsKt.isVisible(viewCustomerId) ? ViewExtensionsKt.getEditableTextNullSafe(viewCustomerId.getText()) : "");
            }
        });

        forgotPassword.setOnClickListener(view -> {
            hideDialog();
            startActivity(new Intent(getLifecycleActivity(), ForgotPasswordActivity.class));
        });

        loginSkip.setOnClickListener(view -> {
            hideDialog();
            if (onLoginSkipClickListener != null) {
                onLoginSkipClickListener.onClick(view);
            }
        });

        loginButtonRegister.setOnClickListener(view -> {
            hideDialog();
            startActivity(new Intent(getLifecycleActivity(), RegistrationActivity.class));
        });

        // The customer ID toggle exists only when the ApiClient flag returns true; otherwise the
        // optional field cannot be opened by the user.
        ViewExtensionsKt.switchToVisibleOrGone(buttonShowCustomerID, ApiClient.instance.isBernerApp());
        buttonShowCustomerID.setOnClickListener(view -> toggleCustomerID());

        // The hint says the ID is optional by default; errorHandling switches it to the required
        // hint for the non-unique e-mail case.
        viewCustomerId.setHintByKey("login_customer_id_optional");

        return fragmentLoginBinding.getRoot();
    }

    private void doViewBinding() {
        username = fragmentLoginBinding.loginHintUsername;
        password = fragmentLoginBinding.loginHintPassword;
        forgotPassword = fragmentLoginBinding.loginForgotPassword;
        loginSkip = fragmentLoginBinding.loginSkipLogin;
        loginButtonLogin = fragmentLoginBinding.loginButtonLogin;
        loginButtonRegister = fragmentLoginBinding.loginButtonRegister;
        viewCustomerId = fragmentLoginBinding.loginCustomerId;
        buttonShowCustomerID = fragmentLoginBinding.loginButtonShowID;
    }

    /**
     * Releases every view reference and the binding so the fragment keeps no views after
     * onDestroy.
     */
    private void unDoViewBinding() {
        username = null;
        password = null;
        forgotPassword = null;
        loginSkip = null;
        loginButtonLogin = null;
        loginButtonRegister = null;
        viewCustomerId = null;
        buttonShowCustomerID = null;
        fragmentLoginBinding = null;
    }

    /**
     * Flips the field's visibility, then reads the new state to pick the label: the close text
     * when the field is now visible, the open text when it is hidden.
     */
    public void toggleCustomerID() {
        ViewExtensionsKt.toggleVisibility(viewCustomerId, true);
        String resId = ViewExtensionsKt.isVisible(viewCustomerId) ? "login_customer_id_query_close" : "login_customer_id_query";

        buttonShowCustomerID.setText(LocalizationManager.localizeWithArgs(resId).toString());
    }

    private void showCustomerID() {
        // Hiding the field first makes the following toggle end with it visible whatever its
        // earlier state, which errorHandling relies on.
        ViewExtensionsKt.gone(viewCustomerId);
        toggleCustomerID();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracking needs the host activity, so no page view is sent when the fragment is detached.
        if (getLifecycleActivity() != null) {
            TrackingManager.sendPageView(getContext(), getLifecycleActivity(), R.string.tracking_screen_login);
        }
    }

    /**
     * Hide the dialog
     */
    private void hideDialog() {
        // getDialog() is null when the fragment is embedded rather than shown as a dialog; then
        // nothing is dismissed.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Set behavior for login skip button
     *
     * @param onLoginSkipClickListener the onClickListener for the skip button
     */
    public void setOnLoginSkipClickListener(View.OnClickListener onLoginSkipClickListener) {
        this.onLoginSkipClickListener = onLoginSkipClickListener;
    }

    /**
     * Returns this so the call can be chained when the dialog is built. The receiver is cleared
     * after the first success.
     */
    public LoginFragment setResponseReceiver(SaferResponseReceiver<EmptyResponse> saferResponseReceiver) {
        // Replaces any earlier receiver; a null clears it so success notifies no one.
        this.saferResponseReceiver = saferResponseReceiver;

        return this;
    }

    /**
     * Unlike setResponseReceiver this does not return the fragment, so it cannot be chained.
     */
    public void setCostCenterResponseReceiver(SaferResponseReceiver<EmptyResponse> costCenterResponseReceiver) {
        this.costCenterSaferResponseReceiver = costCenterResponseReceiver;
    }

    /**
     * Validate if the username is a valid email address
     *
     * @param view A EditText field
     * @return whether the address is valid
     */
    protected boolean validateEmailAddress(EditText view) {
        // matches() requires the whole text to fit the pattern, not just a part of it.
        boolean hasValid = Constants.PATTERN_EMAIL_VALIDATION.matcher(view.getText()).matches();
        if (!hasValid) {
            // The error is shown on the field itself, so the user sees which input failed.
            view.setError(LocalizationManager.localizeWithArgs("login_error_username").toString());
        }
        return hasValid;
    }

    /**
     * Validate the input fields: username, password
     *
     * @return validate all got input fields or not
     */
    private boolean validateInputFields() {
        // Both validators run before the result is combined, so an invalid e-mail and an empty
        // password are flagged at the same time; a short-circuit && here would hide the password
        // error.
        boolean hasValidEmail = validateEmailAddress(username);
        boolean hasValidPassword = validatePassword(password.getText());

        return hasValidEmail && hasValidPassword;
    }

    /**
     * Check if the password is not empty
     *
     * @param password - password to check
     */
    private boolean validatePassword(CharSequence password) {
        // Only null or the empty string fail; a password of spaces passes.
        boolean hasValidPassword = password != null && !"".equals(password.toString());
        if (!hasValidPassword) {
            this.password.setError(LocalizationManager.localizeWithArgs("login_error_password").toString());
        }
        return hasValidPassword;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, so callbacks that arrive later must not touch them
        // without checks.
        unDoViewBinding();
        // When the dialog is hosted by LoginActivity, closing it also finishes that activity, so
        // the screen does not stay empty.
        if (getLifecycleActivity() instanceof LoginActivity) {
            getLifecycleActivity().finish();
        }
    }

    private boolean isCCLogin(final String username, final String password) {
        AppCompatActivity activity = (AppCompatActivity) getLifecycleActivity();
        // Without a host activity there is no fragment manager, so the shortcut is not taken and
        // the normal login path continues.
        if (activity == null) return false;

        if ("CCLOGIN".equals(username) && "cclogin".equals(password)) {
            CCLoginFragment f = new CCLoginFragment();
            f.show(activity.getSupportFragmentManager(), "CCLogin");

            // Dismissed after the new fragment is shown; returning true stops the login click
            // handler.
            this.dismiss();
            return true;
        }
        return false;
    }

    /**
     * call login to the service
     */
    public void signIn(final String username, final String password, final String customerId) {
        // The application context is taken so the request does not hold on to the activity; with
        // no activity the sign-in is dropped silently.
        Context context = getLifecycleActivity() != null ? getLifecycleActivity().getApplicationContext() : null;
        if (context == null) return;

        QueryLogin queryLogin = new QueryLogin();
        queryLogin.setUsername(username.toLowerCase(Locale.ROOT));
        queryLogin.setPassword(password);
        // Empty or null customer IDs are not set on the query at all.
        if (!TextUtils.isEmpty(customerId)) {
            queryLogin.setCustomerId(customerId);
        }

        BgroupApplication.getOccServiceHelper().login(context,
                new SaferFragmentResponseReceiver<EmptyResponse>() {
                    // Retry repeats signIn with the same captured arguments, so each retry builds
                    // a new query and new receivers.
                    private final DialogInterface.OnClickListener retryClickListener = (dialogInterface, i) -> LoginFragment.this.signIn(username, password, customerId);
                    // Cancelling an error dialog from a failed login calls ApiClient.logout.
                    private final DialogInterface.OnClickListener cancelClickListener = (dialogInterface, i) -> ApiClient.logout();

                    @Override
                    public void onSaferResponse(Response<EmptyResponse> response) {
                    }

                    @Override
                    public void onSafeCallback() {
                        // 100 marks the button as finished, after beforeRequest set it to 1 in
                        // indeterminate mode.
                        loginButtonLogin.setProgress(100);
                        // Waits 1500 ms on the main thread before dismissing so the completed
                        // state stays visible.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> hideDialog(), 1500);
                        if (saferResponseReceiver != null) {
                            saferResponseReceiver.onSafeCallback();
                            saferResponseReceiver = null;
                        }

                        // Tracked on every successful login, whether or not a receiver was set.
                        TrackingManager.trackLogin();
                    }

                    @Override
                    public void onSaferError(Response<ErrorList> response) {
                        // Only the first error of the list decides which dialog appears.
                        errorHandling(ErrorUtils.getFirstError(response.getData()), cancelClickListener, retryClickListener);
                        // Resets the button from the progress state back to its idle state so the
                        // user can try again.
                        loginButtonLogin.setProgress(0);
                    }

                    @Override
                    public Fragment getFragment() {
                        return LoginFragment.this;
                    }
                },
                new SaferFragmentResponseReceiver<EmptyResponse>() {
                    @Override
                    public boolean showDefaultErrorMessages() {
                        // Returns false so the base receiver's default error messages are not
                        // requested for the cost-center call.
                        return false;
                    }

                    @Override
                    public void onSaferResponse(Response<EmptyResponse> response) {
                        if (costCenterSaferResponseReceiver != null) {
                            costCenterSaferResponseReceiver.onSafeCallback();
                            costCenterSaferResponseReceiver = null;
                        }
                    }

                    @Override
                    public void onSaferError(Response<ErrorList> response) {
                        // Clears the receiver on error without calling it, so the caller hears
                        // only about success.
                        costCenterSaferResponseReceiver = null;
                    }

                    @Override
                    public Fragment getFragment() {
                        return LoginFragment.this;
                    }
                },
                queryLogin, new OnRequestListener() {
                    @Override
                    public void beforeRequest() {
                        // The view may already be gone when the request starts, so the button is
                        // checked for null.
                        if (loginButtonLogin != null) {
                            loginButtonLogin.setIndeterminateProgressMode(true);
                            loginButtonLogin.setProgress(1);
                        }

                        // Only MasterActivity hosts offer hideKeyboard; other hosts keep the
                        // keyboard open.
                        FragmentActivity activity = getLifecycleActivity();
                        if (activity instanceof MasterActivity) {
                            ((MasterActivity) activity).hideKeyboard(getView());
                        }
                    }

                    @Override
                    public void afterRequestBeforeResponse() {
                    }

                    @Override
                    public void afterRequest(boolean hasServerError) {
                    }
                });
    }

    /**
     * Cases are checked in order: non-unique e-mail, then a server message, then an error list
     * with a blank message, then a generic message with retry. For a non-server error, its message
     * is shown with retry; a null error or one without a message shows nothing.
     */
    private void errorHandling(com.calvitro.mobile.lib.http.error.Error error, final DialogInterface.OnClickListener cancelClickListener, final DialogInterface.OnClickListener retryClickListener) {
        if (error instanceof ServerError) {
            String message = ((ServerError) error).getMessage();
            String errorType = ((ServerError) error).getError();
            if ("email_not_unique".equals(errorType)) {
                // No retry here, because the same request would fail again until a customer ID is
                // entered.
                showErrorDialog(LocalizationManager.localizeWithArgs("login_error_email_not_unique").toString(), null, cancelClickListener);
                viewCustomerId.setHintByKey("login_customer_id");
                // Opens the customer ID field, now marked as required, so the user can retry by
                // pressing login.
                showCustomerID();
            } else if (StringUtils.isNotBlank(message)) {
                // A server message is shown as is, without a retry button.
                showErrorDialog(message, null, cancelClickListener);
            } else if (CollectionUtils.isNotEmpty(((ServerError) error).getErrors())) {
                //if message is blank and errors list is not empty - connection issue
                showErrorDialog(LocalizationManager.localizeWithArgs("common_error_no_internet_connection").toString(), null, cancelClickListener);
            } else {
                // The generic case is the only server case that offers a retry.
                showErrorDialog(LocalizationManager.localizeWithArgs("login_error").toString(), retryClickListener, cancelClickListener);
            }
        } else if (error != null && StringUtils.isNotBlank(error.getMessage())) {
            // Non-server errors with a message also get a retry button.
            showErrorDialog(error.getMessage(), retryClickListener, cancelClickListener);
        }
    }

    /**
     * Display a dialog with a information text and a cancel button
     *
     * @param message message to display in the confirm dialog
     */
    protected void showErrorDialog(String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // No title and the default button labels; the negative button is always present.
        showErrorDialog(null, message, positive, null, negative, null);
    }

    /**
     * Display a dialog with a message, a positive and a negative button.
     *
     * @param title         title of the dialog
     * @param message       message of the dialog
     * @param positive      the click listener fired when the positive button is pushed
     * @param positiveLabel text for positive button
     * @param negative      the click listener fired when the negative button is pushed
     * @param negativeLabel text for negative button
     */
    protected void showErrorDialog(String title, String message, final DialogInterface.OnClickListener positive, String positiveLabel, final DialogInterface.OnClickListener negative, String negativeLabel) {
        FragmentActivity context = getLifecycleActivity();
        if (context == null) {
            return;
        }

        // Checked after the activity because a detached fragment must not open dialogs over its
        // former host.
        if (!isAdded()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BgroupDialogTheme);
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);

        // The positive button is added only with a listener, so a null listener gives a dialog
        // with just the negative button.
        if (positive != null) {
            builder.setPositiveButton(positiveLabel == null ? LocalizationManager.localizeWithArgs("common_retry").toString() : positiveLabel, (dialog, which) -> {
                // The dialog is dismissed before the listener runs, so a retry starts with the old
                // dialog closed.
                dialog.dismiss();
                positive.onClick(dialog, which);
            });
        }

        builder.setNegativeButton(negativeLabel == null ? LocalizationManager.localizeWithArgs("common_cancel").toString() : negativeLabel, (dialog, which) -> {
            // cancel() rather than dismiss(), so the dialog's cancel listeners also run; the
            // negative listener is optional.
            dialog.cancel();

            if (negative != null) {
                negative.onClick(dialog, which);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Shows the dialog only when no fragment with this tag is added yet, so repeated calls do
        // not stack copies.
        Fragment existFragment = manager.findFragmentByTag(tag);
        if (existFragment == null || !existFragment.isAdded()) {
            super.show(manager, tag);
        }
    }
}
