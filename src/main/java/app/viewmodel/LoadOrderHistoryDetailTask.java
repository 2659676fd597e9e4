/*
 * Runs the after-sales order-entry load as a coroutine body. A launcher calls invoke with a scope
 * and a continuation; invoke builds a fresh copy through create and runs invokeSuspend on it. The
 * view model's load then runs synchronously, and its result is posted to the shared LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import viewmodels.AfterSalesViewModel;

/**
 * A two-argument suspend block (scope, continuation) that loads the order entries of the
 * after-sales process with the given code and posts the ResultWrapper to $result.
 */
public final class LoadOrderHistoryDetailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData $result;
    public final AfterSalesViewModel this$0;
    public final String code;

    public LoadOrderHistoryDetailTask(MutableLiveData result, AfterSalesViewModel viewModel, String code, Continuation continuation) {
        // The arity of 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.$result = result;
        this.this$0 = viewModel;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is not used; only the new continuation differs from this instance.
        return new LoadOrderHistoryDetailTask(this.$result, this.this$0, this.code, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadOrderHistoryDetailTask) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // If the block was resumed with a failure, this rethrows it before any load starts.
        kotlin.ResultKt.throwOnFailure(outcome);
        // postValue delivers the result on the main thread, so this body may run on a worker
        // dispatcher.
        this.$result.postValue(this.this$0.loadOrderHistoryDetail(this.code));
        return Unit.INSTANCE;
    }
}
