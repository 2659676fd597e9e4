package app.pickup;

import eu.galdarex.bgrouplibrary.data.user.Address;

/**
 * Callbacks for picking or removing an address, each given the affected Address.
 */
public interface AddressActionListener {
    void onAddressPicked(Address addressData);
    void onAddressRemoved(Address addressData);
}
