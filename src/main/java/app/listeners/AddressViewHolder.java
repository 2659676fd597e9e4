package app.listeners;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationStartFragment;

/**
 * Click listener of the registration start screen; kind 0 starts the fast registration, any
 * other the business (B2B) registration.
 */
public final class AddressViewHolder implements View.OnClickListener {

    public final RegistrationStartFragment fragment;
    public final int kind;

    public AddressViewHolder(RegistrationStartFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            RegistrationStartFragment.handleFastRegistrationClick(fragment, view);
        } else {
            RegistrationStartFragment.handleB2BRegistrationClick(fragment, view);
        }
    }
}
