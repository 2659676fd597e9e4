/*
 * Shows one e-mail field with a progress button and, when a click passes address validation,
 * requests a new password for the entered address. onCreateView inflates the layout and checks
 * that the button, the field, the hint and the title all exist. It wraps them in a binding, copies
 * the field and button into members through doViewBinding, and attaches the click and text
 * listeners, which onDestroyView removes again. requestNewPassword formats the request URL from
 * the address and hands it to the shared API client with method PUT, using the receiver and
 * listener fields.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.binding.SimpleFormBinding;
import app.binding.ViewDelegate;

import app.ui2.FragmentResponseHandler;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.ResourceFormatter;
import app.api3.BgroupApiClient;
import app.ui.common.ApiClient;
import app.ui.common.NetworkErrorReporter;
import adapters.InputTextWatcher;
import lifecycle.FragmentLifecycleListener;

import com.calvitro.mobile.lib.http.error.ErrorList;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.EmptyResponse;
import com.calvitro.mobile.lib.commerce.query.QueryForgottenPassword;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.Collections;

/** A fragment to request a new password. */
public class ForgotPasswordFragment extends CommonFragment {

    /**
     * Created once per fragment instance, so every request sent by requestNewPassword reports to
     * the same receiver and listener objects.
     */
    private final NetworkErrorReporter mPasswordResponseReceiver = new FragmentResponseHandler(this, 0);
    private final FragmentLifecycleListener mOnPasswordRequestListener = new ViewDelegate(this, 3);
    /**
     * Kept in a field because onDestroyView must remove the identical watcher object that
     * onCreateView added.
     */
    private final TextWatcher mTextWatcher = new InputTextWatcher(this, 3);
    /**
     * Assigned in onCreateView before doViewBinding runs, since doViewBinding reads it and would
     * fail while it is still null.
     */
    private SimpleFormBinding forgotPasswordBinding;
    private EditTextLocalizable editTextEmail;
    public ProgressButtonLocalizable button;

    /**
     * Delegates to the inherited validateEmailAddress check; onResetClick sends nothing when this
     * returns false.
     */
    private boolean validateInputEmail() {
        return this.validateEmailAddress(this.editTextEmail);
    }

    /**
     * Copies the input field and action button from the binding into the fields used by the
     * listeners, the request and onDestroyView.
     */
    public void doViewBinding() {
        SimpleFormBinding binding = this.forgotPasswordBinding;
        this.editTextEmail = binding.inputField;
        this.button = binding.actionButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        View root = inflater.inflate(R.layout.forgot_password_fragment, (ViewGroup)null, false);
        // Holds the id of the view being looked up, so a failed lookup names that view; if the
        // button is found but the field is not, it is R.id.editTextEmail when the exception is
        // built.
        int missingId = R.id.button;
        ProgressButtonLocalizable button;
        if ((button = (ProgressButtonLocalizable)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.button)) != null) {
            missingId = R.id.editTextEmail;
            EditTextLocalizable editTextEmail;
            if ((editTextEmail = (EditTextLocalizable)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.editTextEmail)) != null) {
                // The hint and title only have to exist; the binding itself receives the root, the
                // button and the field.
                missingId = R.id.textViewEmailHint;
                TextViewLocalizable textViewEmailHint;
                if ((textViewEmailHint = (TextViewLocalizable)androidx.viewbinding.ViewBindings
                        .findChildViewById(root, R.id.textViewEmailHint)) != null) {
                    missingId = R.id.textViewTitle;
                    TextViewLocalizable textViewTitle;
                    if ((textViewTitle = (TextViewLocalizable)androidx.viewbinding.ViewBindings
                            .findChildViewById(root, R.id.textViewTitle)) != null) {
                        // Assumes the layout root is a LinearLayout; any other root type fails
                        // with ClassCastException here.
                        LinearLayout rootLayout = (LinearLayout)root;
                        // The binding is stored in the field and handed to setViewBinding in one
                        // step, before doViewBinding reads the field.
                        this.setViewBinding(this.forgotPasswordBinding = new SimpleFormBinding(rootLayout, button, editTextEmail));
                        this.doViewBinding();
                        // Error and completion texts are localized once, when the view is created.
                        this.button.setErrorText(LocalizationManager.localize("forgot_password_blogin_repeat").toString());
                        this.button.setCompleteText(LocalizationManager.localize("forgot_password_login_success").toString());
                        this.button.setIndeterminateProgressMode(true);
                        // Click handling goes through the static onResetClick with this fragment
                        // passed explicitly.
                        this.button.setOnClickListener((view) -> onResetClick(ForgotPasswordFragment.this, view));
                        this.editTextEmail.addTextChangedListener(this.mTextWatcher);
                        return this.forgotPasswordBinding.rootView;
                    }
                }
            }
        }

        String resName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onDestroyView() {
        // Both listeners refer back to this fragment, so they are detached before the views are
        // released.
        this.editTextEmail.removeTextChangedListener(this.mTextWatcher);
        this.button.setOnClickListener(null);
        super.onDestroyView();
    }

    /**
     * userId is the e-mail text from onResetClick; the query object carries it, and the URL is
     * built from the value read back from that query.
     */
    public void requestNewPassword(String userId) {
        Object[] urlArgs = new Object[1];
        QueryForgottenPassword forgotPasswordQuery = new QueryForgottenPassword();
        forgotPasswordQuery.setUserId(userId);
        BgroupApiClient client = ApiClient.client;
        urlArgs[0] = forgotPasswordQuery.getUserId();
        // request URL with the user id filled in
        String url = ResourceFormatter.format(client.context, client.baseUrl, R.string.forgot_password_path, urlArgs);
        // The e-mail field is passed as a singleton list, and "PUT" is the HTTP method for the
        // call.
        client.sendRequest(this.mPasswordResponseReceiver, new ResponseType(20, EmptyResponse.class, ErrorList.class),
                false, null, url, null, null, "PUT", Collections.singletonList(this.editTextEmail),
                this.mOnPasswordRequestListener);
    }

    /** The reset button: a valid e-mail address is sent to get a new password. */
    public static void onResetClick(ForgotPasswordFragment fragment, View view) {
        // Nothing is sent when validation fails; the button and field are left as they are.
        if (fragment.validateInputEmail()) {
            // Falls back to an empty string when the field has no Editable text.
            String email = "";
            Editable emailEditable = fragment.editTextEmail.getText();
            if (emailEditable != null) {
                email = emailEditable.toString();
            }

            fragment.requestNewPassword(email);
        }
    }
}
