package app.checkout.cart;

import Nb.u_2;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.data.cart.CartManager;
import eu.galdarex.bgrouplibrary.data.order.Cart;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

/**
 * Updates the cart's delivery address on the server and stores the returned cart locally on
 * success. The raw result is passed to liveData.
 */
public final class SaveCartTask extends vb.i implements SuspendFunction2 {
    public final SelectedAddressViewModel viewModel;
    public final String cartId;
    public final K_2 liveData;

    public SaveCartTask(SelectedAddressViewModel selectedAddressViewModel, String cartId, K_2 liveDataHolder, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = selectedAddressViewModel;
        this.cartId = cartId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        K_2 liveDataHolder = this.liveData;
        SaveCartTask saveCartTask = new SaveCartTask(this.viewModel, this.cartId, liveDataHolder, continuation);
        return saveCartTask;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        SaveCartTask saveCartTask = (SaveCartTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        saveCartTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        this.viewModel.userRepository.getClass();
        ResultWrapper executeCall = BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).updateDeliveryAddress(ApiClient.client.getSessionId(null), ApiClient.client.getAuthToken(null), this.cartId));
        Object data;
        // Only a successful call with non-null data replaces the stored cart. On failure the local
        // cart is left as it was.
        if (executeCall.state.success && (data = executeCall.data) != null && Boolean.TRUE.equals(Boolean.TRUE)) {
            CartManager cartManager = new CartManager();
            Cart cart = (Cart) data;
            cartManager.save(cart);
        }
        // The cart is saved before liveData receives the result. Failures are passed on as well,
        // so observers must check state.
        K_2 liveDataHolder = this.liveData;
        liveDataHolder.i(executeCall);
        return w_2.a;
    }
}
