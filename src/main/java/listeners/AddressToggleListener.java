package listeners;

import android.widget.CompoundButton;

import app.util2.AppUtils;
import eu.galdarex.bgrouplibrary.activities.address.AddressActivity;
import eu.galdarex.bgrouplibrary.views.registration.DeliveryAddressView;

/**
 * Checked-change listener; kind picks the target and the action. Kind 7: a switch of the address
 * form changed, so the form has unsaved changes and its submit button is updated (as a text change
 * does). Kind 6: the registration's delivery-address switch, so the fields of another delivery
 * address show while the company address is not the delivery address.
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
        } else if (kind == 6) {
            AppUtils.setVisibleOrGone(((DeliveryAddressView) target).getBinding().fieldsWrapper, !isChecked);
        }
    }
}
