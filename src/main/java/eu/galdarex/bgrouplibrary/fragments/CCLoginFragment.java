/*
 * Shows the customer-care login form as a dialog. The login button reads the four fields, checks
 * that email, employee id and password are present, and calls signIn. signIn builds a QueryCCLogin
 * and sends it through ApiClient with a FragmentResponseCallback. showErrorDialog shows a message
 * with an optional retry handler and a cancel handler. The binding and the button reference are
 * held only between onCreateView and onDestroyView.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.ViewDelegate;
import app.ui.common.ApiClient;
import app.ui.common.BaseResponseReceiver;
import app.ui2.FragmentResponseCallback;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.query.QueryCCLogin;
import eu.galdarex.bgrouplibrary.databinding.FragmentCcLoginBinding;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;

import java.util.Locale;

/**
 * Customer-care login: an employee logs in for a customer with the customer's email and id and
 * the employee's own id and password. Opened from the login dialog.
 */
public class CCLoginFragment extends DialogFragment {

    public ProgressButtonLocalizable loginButtonLogin;
    public BaseResponseReceiver saferResponseReceiver;

    private FragmentCcLoginBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can be null, so the title feature is requested only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCcLoginBinding.inflate(inflater, container, false);
        loginButtonLogin = binding.loginButtonLogin;
        loginButtonLogin.setOnClickListener(view -> {
            // A null Editable becomes an empty string. Email, employee id and customer id are
            // trimmed, but the password is kept exactly as typed: " 12 " as employee id becomes
            // "12", while spaces in a password are sent.
            String email = binding.etEmail.getText() != null ? binding.etEmail.getText().toString().trim() : "";
            String employeeId = binding.etEmployeeId.getText() != null ? binding.etEmployeeId.getText().toString().trim() : "";
            String employeePassword = binding.etEmployeePassword.getText() != null ? binding.etEmployeePassword.getText().toString() : "";
            String customerId = binding.etCustomerId.getText() != null ? binding.etCustomerId.getText().toString().trim() : "";
            // Customer id is not checked, so an empty customer id still reaches signIn. The error
            // dialog gets no handlers and shows only a cancel button.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(employeeId) || TextUtils.isEmpty(employeePassword)) {
                showErrorDialog(LocalizationManager.localize("login_error").toString(), null, null);
                return;
            }
            signIn(email, employeeId, employeePassword, customerId);
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared because the views die with the view hierarchy while the fragment may
        // live on.
        loginButtonLogin = null;
        binding = null;
    }

    /**
     * Sends the customer-care login; the response callback retries with the same values.
     */
    public void signIn(String email, String employeeId, String employeePassword, String customerId) {
        FragmentActivity activity = getActivity();
        // A detached fragment sends nothing and gives no feedback.
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        QueryCCLogin query = new QueryCCLogin();
        // Only the email is lowercased, with Locale.ROOT so the result does not depend on the
        // device language; "ABC" becomes "abc".
        query.setEmail(email.toLowerCase(Locale.ROOT));
        query.setEmployeeId(employeeId);
        query.setEmployeePassword(employeePassword);
        query.setCustomerId(customerId);
        ApiClient.client.login(context, new FragmentResponseCallback(this, email, employeeId, employeePassword, customerId), null, query, new ViewDelegate(this, 2));
    }

    /**
     * The dialog is dismissed before the listener is notified. listener must be non-null, which
     * showErrorDialog ensures by wiring this only when positive is given.
     */
    public static void dismissAndNotify(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onClick(dialog, which);
    }

    /**
     * cancel also fires the dialog's cancel listener, unlike dismiss. The listener is optional
     * here.
     */
    public static void cancelAndNotify(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) {
        dialog.cancel();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    /**
     * A dialog with the message, a retry button when positive is given, and a cancel button.
     */
    public void showErrorDialog(String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        FragmentActivity activity = getActivity();
        // Without an activity, or while the fragment is not added, there is no window to show the
        // dialog in, so the message is dropped.
        if (activity == null || !isAdded()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(LocalizationManager.localize("common_retry").toString(), (dialog, which) -> dismissAndNotify(positive, dialog, which));
        }
        builder.setNegativeButton(LocalizationManager.localize("common_cancel").toString(), (dialog, which) -> cancelAndNotify(negative, dialog, which));
        builder.create().show();
    }

    public void hideDialog() {
        // getDialog is null when the fragment is not shown as a dialog, which makes this a no-op.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
