package app.listeners;

import app.ui.common.FragmentErrorNotifier;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment;

/**
 * Shows the progress screen over the registration form while its request runs (no message text).
 */
public final class ButtonImageBinder extends FragmentErrorNotifier {

    public final RegistrationParentFragment fragment;

    public ButtonImageBinder(RegistrationParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MasterFragment getFragment() {
        return fragment;
    }

    @Override
    public int getMessageId() {
        return 0;
    }
}
