/*
 * Shows a toolbar screen for changing a password with an old-password field, a new one and a
 * repeat. onCreate inflates the layout and checks, in order, for the app bar, button, content
 * frame, three password fields, progress layout, toolbar and department view. It throws a
 * NullPointerException naming the first one missing. Only the button, the fields and the progress
 * layout go into the EditFormBinding stored in sessionHolder; the others are checked for presence
 * and not kept. After super.onCreate it enables the up button, attaches a click listener and
 * fetches a UserDataViewModel.
 */
package eu.galdarex.bgrouplibrary.activities.user;

import androidx.viewbinding.ViewBindings;

import androidx.lifecycle.ViewModelProvider;

import app.binding.EditFormBinding;
import app.binding.TabContainerBinding;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import app.callbacks.BaseToolbarActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.AppClickListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import app.login.mfa.UserDataViewModel;

public final class AccountPasswordActivity extends BaseToolbarActivity {
    public static final int STABLE = 0;

    /**
     * Assigned only at the end of onCreate, so it is null before then.
     */
    public UserDataViewModel viewModel9;

    @Override
    public final boolean isCartMenuAllowed() {
        return false;
    }

    @Override
    public final boolean isBaseMenuAllowed() {
        return false;
    }

    @Override
    public final String getToolbarTitle() {
        // The title is looked up again through LocalizationManager on every call rather than
        // cached.
        return LocalizationManager.localize("user_information_title").toString();
    }

    @Override
    public final int getContainerId() {
        return R.id.content;
    }

    @Override
    public final int getErrorDialogCode() {
        // Returns a string resource id that identifies this screen as its error-dialog code.
        return R.string.tracking_screen_user_change_password;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_account_password, null, false);
        // missingId always holds the id of the lookup in progress, so the throw at the end names
        // the view that failed.
        int missingId = R.id.app_bar_layout;
        // The app bar, content frame, toolbar and department view are checked only for presence;
        // none of them is stored.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout) != null) {
            missingId = R.id.btnChangePassword;
            SimpleProgressButton changeButton = (SimpleProgressButton) ViewBindings.findChildViewById(view, R.id.btnChangePassword);
            if (changeButton != null) {
                missingId = R.id.content;
                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.content) != null) {
                    missingId = R.id.etOldPassword;
                    EditTextFont firstPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, R.id.etOldPassword);
                    if (firstPasswordEditText != null) {
                        missingId = R.id.etPassword;
                        EditTextFont secondPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, R.id.etPassword);
                        if (secondPasswordEditText != null) {
                            missingId = R.id.etPasswordRepeat;
                            EditTextFont thirdPasswordEditText = (EditTextFont) ViewBindings.findChildViewById(view, R.id.etPasswordRepeat);
                            if (thirdPasswordEditText != null) {
                                missingId = R.id.progressLayout;
                                View includedView = ViewBindings.findChildViewById(view, R.id.progressLayout);
                                if (includedView != null) {
                                    // The progress view is cast to FrameLayout, so a different
                                    // view type under that id raises ClassCastException instead of
                                    // the missing-view error.
                                    FrameLayout includedLayout = (FrameLayout) includedView;
                                    TabContainerBinding includedBinding = new TabContainerBinding(includedLayout, 6);
                                    missingId = R.id.toolbar;
                                    if ((AdvancedToolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        missingId = R.id.toolbarDepartment;
                                        if ((DepartmentView) ViewBindings.findChildViewById(view, R.id.toolbarDepartment) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            // The three fields are passed in layout order: old
                                            // password, new password, repeat.
                                            sessionHolder = new EditFormBinding(root, changeButton, firstPasswordEditText,
                                                    secondPasswordEditText, thirdPasswordEditText, includedBinding);
                                            setContentView(root);
                                            super.onCreate(savedInstanceState);
                                            // getSupportActionBar() may return null, so setDisplayHomeAsUpEnabled(true) is called only on a
                                            // non-null result.
                                            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                                            if (supportActionBar != null) {
                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            // The listener is created with this activity, so a
                                            // click is routed back here.
                                            changeButton.setOnClickListener(new AppClickListener(this, 15));
                                            // ViewModelProvider scoped to this activity returns
                                            // the same instance across configuration changes.
                                            // Because clicks are delivered on the main thread, the
                                            // listener attached above cannot fire before this
                                            // assignment finishes.
                                            viewModel9 = (UserDataViewModel) new ViewModelProvider(this).get(UserDataViewModel.class);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null; missingId holds the id of that
        // view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
