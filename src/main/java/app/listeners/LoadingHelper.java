package app.listeners;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment;

/**
 * Click listener of the registration form; kind picks the handler: 0 form of address, 1 terms
 * and conditions, 2 privacy statement, any other the submit button.
 */
public final class LoadingHelper implements View.OnClickListener {

    public final RegistrationParentFragment fragment;
    public final int kind;

    public LoadingHelper(RegistrationParentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                RegistrationParentFragment.handleFormOfAddressClick(fragment, view);
                break;
            case 1:
                RegistrationParentFragment.handleTermsAndConditionsClick(fragment, view);
                break;
            case 2:
                RegistrationParentFragment.handlePrivacyStatementClick(fragment, view);
                break;
            default:
                RegistrationParentFragment.handleSubmitClick(fragment, view);
        }
    }
}
