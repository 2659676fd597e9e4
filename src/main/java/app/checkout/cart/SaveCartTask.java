/*
 * Coroutine body that sends this task's cartId to CartApi.updateDeliveryAddress, stores the
 * returned cart locally on success, and posts the call's ResultWrapper to a LiveData. invoke
 * clones the task through create and runs invokeSuspend synchronously with no suspension point.
 * The saving step runs before the post, so by the time observers get the value the save call has
 * already returned.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.data.cart.CartManager;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

public final class SaveCartTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectedAddressViewModel viewModel;
    public final String cartId;
    public final MutableLiveData liveData;

    public SaveCartTask(SelectedAddressViewModel selectedAddressViewModel, String cartId, MutableLiveData liveDataHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = selectedAddressViewModel;
        this.cartId = cartId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableLiveData liveDataHolder = this.liveData;
        SaveCartTask saveCartTask = new SaveCartTask(this.viewModel, this.cartId, liveDataHolder, continuation);
        return saveCartTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveCartTask saveCartTask = (SaveCartTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saveCartTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // Throws NullPointerException if the view model's repository is null, so no request is
        // sent in that case.
        this.viewModel.repository.getClass();
        ResultWrapper executeCall = BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).updateDeliveryAddress(ApiClient.client.resolveUserId(null), ApiClient.client.resolveCartId(null), this.cartId));
        Object data;
        // The cart is saved only when the call succeeded and returned non-null data; a failed call
        // or empty body leaves the local cart as it was.
        if (executeCall.state.success && (data = executeCall.data) != null && Boolean.TRUE.equals(Boolean.TRUE)) {
            CartManager cartManager = new CartManager();
            // The data is cast to Cart, so a payload of any other type throws ClassCastException
            // here, before anything is posted.
            Cart cart = (Cart) data;
            cartManager.save(cart);
        }
        MutableLiveData liveDataHolder = this.liveData;
        // The wrapper is posted in every case, failures included, so observers must check its
        // state to tell whether the address was applied.
        liveDataHolder.postValue(executeCall);
        return Unit.INSTANCE;
    }
}
