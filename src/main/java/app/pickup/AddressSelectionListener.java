/*
 * Receives the chosen PointOfService; PickupItemClickListener calls it after a row click.
 */
package app.pickup;

import com.calvitro.mobile.lib.commerce.data.store.PointOfService;

public interface AddressSelectionListener {
    void onAddressSelected(PointOfService v);
}
