/*
 * Coroutine body that fetches the customer list through the view model's repository and posts the
 * resulting ResultWrapper to a LiveData. invoke builds a copy bound to the given continuation
 * through create and runs its invokeSuspend synchronously, so the whole fetch happens in that call
 * with no suspension point.
 */
package app.checkout.cart;

import kotlinx.coroutines.CoroutineScope;
import app.ui.util.BaseDecoder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

public final class FetchResultTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final SameDayDeliveryViewModel holder;
    public final boolean forceRefresh;

    public FetchResultTask(MutableLiveData liveDataHolder, SameDayDeliveryViewModel sameDayDeliveryViewModel, boolean forceRefresh, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveDataHolder;
        this.holder = sameDayDeliveryViewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SameDayDeliveryViewModel sameDayDeliveryViewModel = this.holder;
        boolean forceRefresh = this.forceRefresh;
        FetchResultTask fetchResultTask = new FetchResultTask(this.liveData, sameDayDeliveryViewModel, forceRefresh, continuation);
        return fetchResultTask;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FetchResultTask fetchResultTask = (FetchResultTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fetchResultTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // forceRefresh is passed straight through; the other tasks shown here that call
        // fetchCustomerList always pass false.
        ResultWrapper fetchCustomerList = this.holder.repository.fetchCustomerList(this.forceRefresh);
        MutableLiveData liveDataHolder = this.liveData;
        // The result is posted whether it succeeded or failed, and postValue may be called off the
        // main thread.
        liveDataHolder.postValue(fetchCustomerList);
        return Unit.INSTANCE;
    }
}
