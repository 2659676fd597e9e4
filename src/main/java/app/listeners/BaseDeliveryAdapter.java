package app.listeners;

import android.widget.CompoundButton;

import eu.galdarex.bgrouplibrary.fragments.registration.RegistrationParentFragment;

/**
 * Checked-change listener of the registration form's switches; kind picks the switch: 0 terms
 * and conditions, 1 trader confirmation, any other privacy.
 */
public final class BaseDeliveryAdapter implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public BaseDeliveryAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                RegistrationParentFragment.handleTacCheckedChange(button, checked);
                break;
            case 1:
                RegistrationParentFragment.handleTraderCheckedChange(button, checked);
                break;
            default:
                RegistrationParentFragment.handlePrivacyCheckedChange(button, checked);
        }
    }
}
