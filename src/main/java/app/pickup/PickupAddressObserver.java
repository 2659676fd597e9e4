/*
 * Forwards a LiveData change to a static handler on EditPickupAddressFragment, chosen by mode.
 * Mode 0 passes a Boolean to the maps permission handler; any other value passes a ResultWrapper
 * to the location handler.
 */
package app.pickup;

import androidx.lifecycle.Observer;

import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

public final class PickupAddressObserver implements Observer {
    public final int mode;
    public final EditPickupAddressFragment fragment;

    public PickupAddressObserver(EditPickupAddressFragment iEditPickupAddressFragment, int i) {
        this.mode = i;
        this.fragment = iEditPickupAddressFragment;
    }

    @Override
    public final void onChanged(Object dataReference) {
        // The value is cast to the mode's type, so observing the wrong LiveData throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                EditPickupAddressFragment.onMapsPermissionResult(this.fragment, (Boolean) dataReference);
                return;
            default:
                EditPickupAddressFragment.onLocationResult(this.fragment, (ResultWrapper) dataReference);
                return;
        }
    }
}
