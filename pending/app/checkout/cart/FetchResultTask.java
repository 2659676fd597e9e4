package app.checkout.cart;

import Nb.u_2;
import app.ui.util.BaseDecoder;
import coroutines.core.Continuation2;
import functions.SuspendFunction2;

import androidx.lifecycle.K_2;

import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import ob.w_2;

/**
 * Fetches the customer list and hands the whole ResultWrapper to liveData, whatever its state.
 */
public final class FetchResultTask extends vb.i implements SuspendFunction2 {
    public final K_2 liveData;
    public final SameDayDeliveryViewModel holder;
    public final boolean forceRefresh;

    public FetchResultTask(K_2 liveDataHolder, SameDayDeliveryViewModel sameDayDeliveryViewModel, boolean forceRefresh, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveDataHolder;
        this.holder = sameDayDeliveryViewModel;
        this.forceRefresh = forceRefresh;
    }

    /**
     * Carries liveData, holder and forceRefresh into the new instance; value is ignored.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        SameDayDeliveryViewModel sameDayDeliveryViewModel = this.holder;
        boolean forceRefresh = this.forceRefresh;
        FetchResultTask fetchResultTask = new FetchResultTask(this.liveData, sameDayDeliveryViewModel, forceRefresh, continuation);
        return fetchResultTask;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object scope, Object completion) {
        FetchResultTask fetchResultTask = (FetchResultTask) create((u_2) scope, (Continuation2) completion);
        w_2 unit = w_2.a;
        fetchResultTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ub.a_2 coroutineSingletons = ub.a_2.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // forceRefresh is passed straight through. The other tasks here always pass false.
        ResultWrapper fetchCustomerList = this.holder.repository.fetchCustomerList(this.forceRefresh);
        K_2 liveDataHolder = this.liveData;
        // There is no success check, so failures reach liveData too and observers must inspect
        // state themselves.
        liveDataHolder.i(fetchCustomerList);
        return w_2.a;
    }
}
