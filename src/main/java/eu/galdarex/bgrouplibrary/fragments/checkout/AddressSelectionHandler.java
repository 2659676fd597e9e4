/*
 * Routes choices made in the address picker back to the shipping fragment. A pick and a removal
 * run the same four steps in the same order. Each stores the address as the parent's delivery
 * address, refreshes the change-address control, reloads delivery modes and addresses through a
 * FragmentResponseHandler tagged 11, and passes the same address on as the new same-day address.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import app.pickup.AddressActionListener;

import app.ui2.FragmentResponseHandler;

import com.calvitro.mobile.lib.commerce.data.user.Address;

public final class AddressSelectionHandler implements AddressActionListener {

    public final ShippingFragment fragment;

    public AddressSelectionHandler(ShippingFragment shippingFragment) {
        this.fragment = shippingFragment;
    }

    @Override
    public final void onAddressPicked(Address address) {
        ShippingFragment shippingFragment = fragment;
        // The address is stored on the parent before the refresh and reload; of the calls that
        // follow, only the last takes the address as an argument.
        shippingFragment.mParent.setDeliveryAddress(address);
        shippingFragment.updateChangeDeliveryAddress();
        shippingFragment.updateDeliveryModeAndAddresses(new FragmentResponseHandler(this, 11));
        shippingFragment.setNewSameDayAddressValue(address);
    }

    @Override
    public final void onAddressRemoved(Address address) {
        ShippingFragment shippingFragment = fragment;
        shippingFragment.mParent.setDeliveryAddress(address);
        shippingFragment.updateChangeDeliveryAddress();
        shippingFragment.updateDeliveryModeAndAddresses(new FragmentResponseHandler(this, 11));
        shippingFragment.setNewSameDayAddressValue(address);
    }
}
