package app.checkout.cart;

import Nb.u_2;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

/**
 * Sends updatePaymentMode for cartId, then reloads the customer list. Only the reload result is
 * given to liveData.
 */
public final class DeleteAndReloadTask extends vb.i implements SuspendFunction2 {
    public final SameDayDeliveryViewModel holder;
    public final String cartId;
    public final K_2 liveData;

    public DeleteAndReloadTask(SameDayDeliveryViewModel sameDayDeliveryViewModel, String cartId, K_2 liveDataHolder, Continuation2 continuation) {
        super(2, continuation);
        this.holder = sameDayDeliveryViewModel;
        this.cartId = cartId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        String cartId = this.cartId;
        K_2 liveDataHolder = this.liveData;
        DeleteAndReloadTask deleteAndReloadTask = new DeleteAndReloadTask(this.holder, cartId, liveDataHolder, continuation);
        return deleteAndReloadTask;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        DeleteAndReloadTask deleteAndReloadTask = (DeleteAndReloadTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        deleteAndReloadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // getClass makes a null repository throw here, before any request is sent.
        this.holder.repository.getClass();
        // The update's ResultWrapper is discarded. A failed update is not reported and does not
        // stop the reload.
        BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).updatePaymentMode(ApiClient.client.getSessionId(null), ApiClient.client.getAuthToken(null), this.cartId));
        // The reload runs only after the update call has returned.
        ResultWrapper fetchCustomerList = this.holder.repository.fetchCustomerList(false);
        K_2 liveDataHolder = this.liveData;
        liveDataHolder.i(fetchCustomerList);
        return w_2.a;
    }
}
