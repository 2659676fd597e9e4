/*
 * Runs one request, as a coroutine body, that sets an order's delivery address and hands the
 * result to a LiveData. invoke builds a fresh copy through create and runs invokeSuspend at once,
 * which finishes without suspending.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api2.OrderApi;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument suspend block (scope, continuation) that sets the chosen delivery address of an
 * order waiting for approval and posts the ResultWrapper to $result.
 */
public final class AccountFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData $result;
    public final OrderViewModel this$0;
    public final String orderCode;
    public final String addressId;

    public AccountFetchCoroutine(MutableLiveData result, OrderViewModel viewModel, String orderCode, String addressId, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, continuation);
        this.$result = result;
        this.this$0 = viewModel;
        this.orderCode = orderCode;
        this.addressId = addressId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance with the same captured values and its own continuation.
        return new AccountFetchCoroutine(this.$result, this.this$0, this.orderCode, this.addressId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AccountFetchCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // A failed resume value is rethrown here, before any request is sent.
        kotlin.ResultKt.throwOnFailure(outcome);
        OrderApi api = (OrderApi) BaseRepository.getService(OrderApi.class);
        ResultWrapper response = BaseRepository.executeCall(api.setOrderDeliveryAddress(app.ui.common.ApiClient.client.resolveUserId(null), this.orderCode, this.addressId));
        // postValue rather than setValue lets this body run off the main thread.
        this.$result.postValue(response);
        // Nothing suspends, so the block completes in this one call.
        return Unit.INSTANCE;
    }
}
