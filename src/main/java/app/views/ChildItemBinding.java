/*
 * Binds the login block's views under a given root. bind looks up the login button by id and then
 * the register button. Only when both are found does it wrap the root, which serves as both
 * rootView and sidemenuLogin.
 */
package app.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

/**
 * The login block (login_layout) a screen includes in its loading overlay: shown to users who are
 * not logged in, with the login and the register button.
 */
public final class ChildItemBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout sidemenuLogin;
    public final ButtonLocalizable loginButton;
    public final ButtonLocalizable registerButton;

    public ChildItemBinding(@NonNull LinearLayout rootView, @NonNull ButtonLocalizable loginButton,
            @NonNull ButtonLocalizable registerButton) {
        this.rootView = rootView;
        // The root layout itself is the login container, so both fields refer to the same view.
        this.sidemenuLogin = rootView;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first required view that is absent.
     */
    @NonNull
    public static ChildItemBinding bind(@NonNull View rootView) {
        // missingId holds the id being looked up, so the exception afterwards names the first one
        // not found.
        int missingId = R.id.sidemenu_login_button_login;
        ButtonLocalizable loginButton = (ButtonLocalizable) BaseDecoder.findDescendantView(rootView, missingId);
        if (loginButton != null) {
            missingId = R.id.sidemenu_login_button_register;
            ButtonLocalizable registerButton = (ButtonLocalizable) BaseDecoder.findDescendantView(rootView, missingId);
            if (registerButton != null) {
                // The root must be a LinearLayout; any other type fails this cast with
                // ClassCastException.
                return new ChildItemBinding((LinearLayout) rootView, loginButton, registerButton);
            }
        }
        // For example, if the login button is absent, the register lookup is skipped and the
        // message names sidemenu_login_button_login in package:type/name form.
        String name = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
