/*
 * Coroutine body that sends this task's cartId to CartApi.updatePaymentMode, then reloads the
 * customer list and posts that reload to a LiveData. invoke clones the task through create and
 * runs invokeSuspend synchronously, and nothing in it suspends. Observers receive only the reload
 * result, never the outcome of the update call.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import app.ui.common.ApiClient;
import app.api2.CartApi;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

public final class DeleteAndReloadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SameDayDeliveryViewModel holder;
    public final String cartId;
    public final MutableLiveData liveData;

    public DeleteAndReloadTask(SameDayDeliveryViewModel sameDayDeliveryViewModel, String cartId, MutableLiveData liveDataHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = sameDayDeliveryViewModel;
        this.cartId = cartId;
        this.liveData = liveDataHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String cartId = this.cartId;
        MutableLiveData liveDataHolder = this.liveData;
        DeleteAndReloadTask deleteAndReloadTask = new DeleteAndReloadTask(this.holder, cartId, liveDataHolder, continuation);
        return deleteAndReloadTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeleteAndReloadTask deleteAndReloadTask = (DeleteAndReloadTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        deleteAndReloadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // Throws NullPointerException if the view model has no repository, before any request is
        // sent.
        this.holder.repository.getClass();
        // The ResultWrapper from updatePaymentMode is discarded, so the reload below runs and is
        // posted whether or not this call succeeded.
        BaseRepository.executeCall(((CartApi) BaseRepository.getService(CartApi.class)).updatePaymentMode(ApiClient.client.resolveUserId(null), ApiClient.client.resolveCartId(null), this.cartId));
        // fetchCustomerList is passed false, the same parameter that FetchResultTask fills from
        // its forceRefresh field.
        ResultWrapper fetchCustomerList = this.holder.repository.fetchCustomerList(false);
        MutableLiveData liveDataHolder = this.liveData;
        liveDataHolder.postValue(fetchCustomerList);
        return Unit.INSTANCE;
    }
}
