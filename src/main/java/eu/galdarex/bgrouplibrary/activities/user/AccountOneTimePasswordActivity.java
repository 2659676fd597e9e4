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

/**
 * Full-screen form for replacing a one-time password. The cart and base menus are off and back
 * presses are ignored, so the screen stays until something else closes it.
 */
public final class AccountOneTimePasswordActivity extends BaseActivity {
    public static final int STABLE = 0;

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
        // missingId is set to each view's ID just before that view is looked up. When a lookup
        // returns null, the exception below names the first missing view.
        int missingId = 2131427634;
        EditTextFont newPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, 2131427634);
        if (newPasswordEditText != null) {
            missingId = 2131427635;
            EditTextFont repeatPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, 2131427635);
            if (repeatPasswordEditText != null) {
                missingId = 2131427636;
                AppCompatButton changeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131427636);
                if (changeButton != null) {
                    missingId = 2131427637;
                    TextViewFont descriptionTextView = (TextViewFont) ViewBindings.findChildViewById(view, 2131427637);
                    if (descriptionTextView != null) {
                        missingId = 2131427638;
                        TextViewFont titleTextView = (TextViewFont) ViewBindings.findChildViewById(view, 2131427638);
                        if (titleTextView != null) {
                            missingId = 2131428879;
                            View includedView = ViewBindings.findChildViewById(view, 2131428879);
                            if (includedView != null) {
                                TabContainerBinding includedBinding = TabContainerBinding.bind(includedView);
                                // The inflated root is cast to ConstraintLayout, so a layout with
                                // a different root type fails here with ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                ChildItemBinding passwordBinding = new ChildItemBinding(root, newPasswordEditText,
                                        repeatPasswordEditText, changeButton, descriptionTextView, titleTextView,
                                        includedBinding);
                                // The binding and content view are assigned before super.onCreate
                                // runs; keep this order when moving code around.
                                sessionHolder = passwordBinding;
                                setContentView(root);
                                super.onCreate(savedInstanceState);
                                // Every visible text and hint is looked up in LocalizationManager
                                // by key, so it follows the localized strings, not the layout
                                // text.
                                titleTextView.setText(LocalizationManager.localize("user_information_your_new_password").toString());
                                descriptionTextView.setText(LocalizationManager.localize("user_information_please_update_your_password").toString());
                                newPasswordEditText.setHint(LocalizationManager.localize("user_information_password_new_password").toString());
                                repeatPasswordEditText.setHint(LocalizationManager.localize("user_information_password_new_password_repeat").toString());
                                changeButton.setText(LocalizationManager.localize("user_information_password_change").toString());
                                // The click handler receives the binding holding both password
                                // fields, plus this activity.
                                changeButton.setOnClickListener(new ClickHandler(7, passwordBinding, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This line runs only when a lookup above returned null; getResourceName turns missingId
        // into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
