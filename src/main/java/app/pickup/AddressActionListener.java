/*
 * Receives an Address when one is picked and when one is removed.
 */
package app.pickup;

import com.calvitro.mobile.lib.commerce.data.user.Address;

public interface AddressActionListener {
    void onAddressPicked(Address addressData);
    void onAddressRemoved(Address addressData);
}
