/*
 * Completes the shipping step after the delivery-mode request has succeeded and the same-day/depot
 * info has loaded. It stores that info, hides the delivery-mode error, fills the list from the
 * delivery modes in the earlier response and updates the next button. If a user and an activity
 * are present, it then either loads the unit addresses or applies the current delivery address. It
 * also works out the pair of postal codes for the CC and DPD checks and asks the point-of-service
 * view model for delivery options, observed by a SwitchingObserver tagged 22.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import app.ui.cart.ChangeObserver;

import app.product.related.SwitchingObserver;

import app.checkout.cart.SameDayDeliveryInitViewModel;

import app.cart.CheckoutViewModel;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.tiles.DeliveryModeAdapter;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.data.deliverymode.SameDayAndDepotDeliveryInfo;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode;
import com.calvitro.mobile.lib.commerce.data.order.DeliveryModeList;
import com.calvitro.mobile.lib.commerce.data.store.PointOfService;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.AddressRepository;
import eu.galdarex.bgrouplibrary.repository.BillingAddressObserver;
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CCAndDpdPostalCode;

import java.util.List;

import delivery.DeliveryModeUtils;

import com.calvitro.mobile.lib.http.response.Response;

public final class DeliveryInfoObserver implements Observer {
    public final ShippingFragmentCallbacks callbacks;
    /**
     * This is the successful delivery-mode response passed from
     * ShippingFragmentCallbacks.onSuccessResponse; its data is read as a DeliveryModeList.
     */
    public final Response result;

    public DeliveryInfoObserver(ShippingFragmentCallbacks callbacks, Response result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        SameDayAndDepotDeliveryInfo info = (SameDayAndDepotDeliveryInfo) obj;
        String firstCode;
        String secondCode;
        boolean firstMissing;
        boolean bothCodes;
        Department department;
        User user;
        FragmentActivity activity;

        ShippingFragment shippingFragment = callbacks.fragment;
        // This pairs with the onShow call made before the delivery-info load was launched.
        shippingFragment.onSaferRequestListener.onHide(true);

        shippingFragment.sameDayAndDepotDeliveryInfo = info;
        AppUtils.setGone(shippingFragment.errorDeliveryMode);
        List<DeliveryMode> deliveryModeList = ((DeliveryModeList) result.getData()).getDeliveryModes();
        shippingFragment.setItems(deliveryModeList);
        shippingFragment.updateButtonNext();
        user = shippingFragment.getUser();
        department = shippingFragment.getDepartment();
        activity = shippingFragment.getActivity();

        // Without a user or an attached activity, only the info, the list and the next button are
        // updated; no address or delivery-option loading happens.
        if (user != null && activity != null) {
            if (shippingFragment.mParent.checkoutData.deliveryAddress == null && shippingFragment.mParent.pickupAddress == null) {
                // The unit addresses come from the address repository (as ShippingFragment loads them).
                AddressRepository addressRepository = AddressRepository.getInstance(activity.getApplicationContext());
                // With neither a delivery nor a pickup address chosen, BillingAddressObserver
                // receives the repository result and writes into addressData. addressData is
                // observed on the view lifecycle by a ChangeObserver tagged 3.
                MutableLiveData addressData = new MutableLiveData();
                addressRepository.loadUnitAddresses(department, user, false)
                    .observeForever(new BillingAddressObserver(addressRepository, user, department, addressData));
                addressData.observe(shippingFragment.getViewLifecycleOwner(), new ChangeObserver(callbacks, user, department, 3));
            } else {
                // Otherwise the user's default billing address and the existing delivery address
                // are applied directly.
                shippingFragment.setAddresses(user, department, user.getDefaultBillingAddress(department),
                    shippingFragment.mParent.checkoutData.deliveryAddress);
            }

            PointOfService pointOfService = shippingFragment.mSelectedPointOfService;
            // The postal code starts as the delivery address's code, or null when there is none.
            String deliveryAddressCode = shippingFragment.mParent.checkoutData.deliveryAddress != null
                ? shippingFragment.mParent.checkoutData.deliveryAddress.getPostalCode() : null;
            Boolean isPointOfService = ((DeliveryModeAdapter) shippingFragment.adapter).pendingFlag;
            CCAndDpdPostalCode ccAndDpdPostalCode;

            // With no point of service, the codes come from the delivery modes. A blank first code
            // counts as missing. The second code only has to be non-empty. A default billing
            // address overrides the postal code. Results: both codes present gives (code, code);
            // first missing gives (code, null); first present and second null gives (null, code).
            if (pointOfService == null) {
                firstCode = DeliveryModeUtils.getFirstCode(deliveryModeList);
                secondCode = DeliveryModeUtils.getSecondCode(deliveryModeList);

                firstMissing = firstCode == null || StringsKt.isBlank(firstCode);
                bothCodes = !firstMissing && secondCode != null && secondCode.length() > 0;

                if (user.getDefaultBillingAddress(department) != null) {
                    deliveryAddressCode = user.getDefaultBillingAddress(department).getPostalCode();
                }

                if (bothCodes) {
                    ccAndDpdPostalCode = new CCAndDpdPostalCode(deliveryAddressCode, deliveryAddressCode);
                } else {
                    ccAndDpdPostalCode = new CCAndDpdPostalCode(firstMissing ? deliveryAddressCode : null, firstMissing ? null : deliveryAddressCode);
                }
            } else if (isPointOfService.equals(Boolean.TRUE)) {
                // When the adapter's pendingFlag is TRUE, the store's postal code fills both
                // slots.
                ccAndDpdPostalCode = new CCAndDpdPostalCode(pointOfService.getAddress().getPostalCode(), pointOfService.getAddress().getPostalCode());
            } else {
                // Otherwise a DPD store's code goes only in the second slot, and any other store's
                // code goes only in the first.
                if (pointOfService.isDpd()) {
                    ccAndDpdPostalCode = new CCAndDpdPostalCode(null, pointOfService.getAddress().getPostalCode());
                } else {
                    ccAndDpdPostalCode = new CCAndDpdPostalCode(pointOfService.getAddress().getPostalCode(), null);
                }
            }

            shippingFragment.onSaferRequestListener.onHidden();
            SameDayDeliveryInitViewModel pointOfServiceViewModel = shippingFragment.pointOfServiceViewModel;

            // The options are observed with the fragment itself as lifecycle owner, not its view
            // lifecycle.
            pointOfServiceViewModel.loadDeliveryOptions(ccAndDpdPostalCode)
                .observe(shippingFragment, new SwitchingObserver(callbacks, 22));
        }
    }
}
