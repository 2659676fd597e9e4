/*
 * Handles the outcome of the shipping fragment's delivery-mode request. On success it calls onShow
 * and puts the current delivery address into the same-day view model. It then launches a
 * DeliveryInfoLoader in the view model's scope on its IO dispatcher, writing to a new LiveData
 * that a DeliveryInfoObserver watches together with the original response. On error it only makes
 * the delivery-mode error view visible.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout;

import android.view.View;
import app.checkout.cart.DeliveryInfoLoader;
import app.checkout.cart.SameDayDeliveryViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.commerce.data.user.Address;

import com.calvitro.mobile.lib.http.response.Response;

public final class ShippingFragmentCallbacks extends NetworkErrorReporter {
    public final ShippingFragment fragment;

    public ShippingFragmentCallbacks(ShippingFragment shippingFragment) {
        this.fragment = shippingFragment;
    }

    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public final void onSuccessResponse(Response response) {
        ShippingFragment shippingFragment = this.fragment;

        shippingFragment.onSaferRequestListener.onShow();

        SameDayDeliveryViewModel sameDayDeliveryViewModel = shippingFragment.cartViewModel;
        Address address = shippingFragment.mParent.checkoutData.deliveryAddress;

        MutableLiveData deliveryInfoData = new MutableLiveData();
        // The delivery address may be null here; it is set as it is before the loader starts.
        sameDayDeliveryViewModel.addressLiveData.setValue(address);

        CoroutineScope creationExtras = ViewModelKt.getViewModelScope(sameDayDeliveryViewModel);
        DeliveryInfoLoader sameDayDataLoader = new DeliveryInfoLoader(sameDayDeliveryViewModel, deliveryInfoData);
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared, not when the fragment's view goes away.
        BuildersKt.launch(creationExtras, sameDayDeliveryViewModel.ioDispatcher, CoroutineStart.DEFAULT, sameDayDataLoader);

        // A new LiveData is created for each response and observed on the view lifecycle, so the
        // observer is removed when the view is destroyed.
        deliveryInfoData.observe(shippingFragment.getViewLifecycleOwner(), new DeliveryInfoObserver(this, response));
    }

    @Override
    public final void onErrorResponse(Response response) {
        this.fragment.errorDeliveryMode.setVisibility(View.VISIBLE);
    }
}
