/*
 * Lifecycle listener for the login request: onShow switches the login button to indeterminate
 * progress and hides the soft keyboard, while onDetach and onHide do nothing.
 */
package eu.galdarex.bgrouplibrary.fragments.login;

import androidx.fragment.app.FragmentActivity;

import eu.galdarex.bgrouplibrary.views.localization.ProgressButtonLocalizable;
import lifecycle.FragmentLifecycleListener;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

public final class LoginProgressCallback implements FragmentLifecycleListener {
    public final LoginFragment loginFragment;

    public LoginProgressCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onShow() {
        final ProgressButtonLocalizable loginButtonLogin = loginFragment.getLoginButtonLogin();
        // The button may be null, for example before the login view exists, so progress is set
        // only when it is present.
        if (loginButtonLogin != null) {
            loginButtonLogin.setIndeterminateProgressMode(true);
            loginFragment.getLoginButtonLogin().setProgress(1);
        }
        FragmentActivity activity = loginFragment.getActivity();
        // The keyboard is hidden only when the host activity is a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideKeyboard(loginFragment.getView());
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onHide(boolean fromButtonClick) {
    }

}
