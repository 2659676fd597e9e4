/*
 * Shows a screen for entering and repeating a new password, with back navigation disabled and the
 * cart and base menus turned off. onCreate inflates the layout by hand and looks up each required
 * child view in turn, throwing a NullPointerException that names the first one it cannot find.
 * Once every view is found, it wraps them in a ChildItemBinding stored in sessionHolder, attaches
 * the layout, and only then calls super.onCreate. After that it fills titles, hints and the button
 * label from LocalizationManager keys and hands the binding and this activity to a ClickHandler on
 * the change button.
 */
package eu.galdarex.bgrouplibrary.activities.user;

import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;

import app.binding.TabContainerBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import kotlin.Lazy;

import bindings.ChildItemBinding;

import app.customer2.CustomerListFactory;

import app.click.ClickHandler;

public final class AccountOneTimePasswordActivity extends BaseActivity {
    public static final int STABLE = 0;

    /**
     * The view model is built by CustomerListFactory only on the first getValue() call, not when
     * the activity is constructed.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(new CustomerListFactory(this, 1));

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    @Override
    public final int getContainerId() {
        return R.id.containerFragment;
    }

    // Back navigation is disabled until the password has been changed.
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_account_one_time_password, null, false);
        // missingId is updated just before each lookup, so when the chain falls through it holds
        // the id that came back null. For example, if et_otp_repeat_password is absent, the loop
        // stops with missingId set to that id and the message names it.
        int missingId = R.id.et_otp_new_password;
        EditTextFont newPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, R.id.et_otp_new_password);
        if (newPasswordEditText != null) {
            missingId = R.id.et_otp_repeat_password;
            EditTextFont repeatPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, R.id.et_otp_repeat_password);
            if (repeatPasswordEditText != null) {
                missingId = R.id.btn_otp_change_password;
                AppCompatButton changeButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_otp_change_password);
                if (changeButton != null) {
                    missingId = R.id.tv_otp_description;
                    TextViewFont descriptionTextView = (TextViewFont) ViewBindings.findChildViewById(view, R.id.tv_otp_description);
                    if (descriptionTextView != null) {
                        missingId = R.id.tv_otp_title;
                        TextViewFont titleTextView = (TextViewFont) ViewBindings.findChildViewById(view, R.id.tv_otp_title);
                        if (titleTextView != null) {
                            missingId = R.id.progressLarge;
                            View includedView = ViewBindings.findChildViewById(view, R.id.progressLarge);
                            if (includedView != null) {
                                // The included progress view is bound through its own binding
                                // class, so its inner views must also be present or bind fails.
                                TabContainerBinding includedBinding = TabContainerBinding.bind(includedView);
                                ConstraintLayout root = (ConstraintLayout) view;
                                ChildItemBinding passwordBinding = new ChildItemBinding(root, newPasswordEditText,
                                        repeatPasswordEditText, changeButton, descriptionTextView, titleTextView,
                                        includedBinding);
                                // The binding is stored and the content view set before
                                // super.onCreate, so that call runs with the layout already
                                // attached. The text setup below runs after it.
                                sessionHolder = passwordBinding;
                                setContentView(root);
                                super.onCreate(savedInstanceState);
                                // Every visible string comes from a LocalizationManager key and is
                                // converted with toString before being set.
                                titleTextView.setText(LocalizationManager.localize("user_information_your_new_password").toString());
                                descriptionTextView.setText(LocalizationManager.localize("user_information_please_update_your_password").toString());
                                newPasswordEditText.setHint(LocalizationManager.localize("user_information_password_new_password").toString());
                                repeatPasswordEditText.setHint(LocalizationManager.localize("user_information_password_new_password_repeat").toString());
                                changeButton.setText(LocalizationManager.localize("user_information_password_change").toString());
                                // The handler receives both the binding holding the two fields and
                                // this activity.
                                changeButton.setOnClickListener(new ClickHandler(7, passwordBinding, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric id
        // into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
