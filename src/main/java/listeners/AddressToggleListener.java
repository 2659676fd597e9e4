package listeners;

import android.widget.CompoundButton;

import eu.galdarex.bgrouplibrary.activities.address.AddressActivity;

/**
 * Checked-change listener; kind picks the target and the action. Kind 7: a switch of the address
 * form changed, so the form has unsaved changes and its submit button is updated (as a text change
 * does).
 */
public final class AddressToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public AddressToggleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 7) {
            AddressActivity activity = (AddressActivity) target;
            activity.hasUnsavedChanges = true;
            activity.updateSubmitButton();
        }
    }
}
