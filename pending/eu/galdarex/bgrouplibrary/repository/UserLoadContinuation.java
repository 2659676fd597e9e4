/*
 * Executes a single retrofit call inside a coroutine body and hands the wrapped result to a
 * LiveData. An instance holds the target LiveData and the call. create produces a copy for a fresh
 * continuation, and invoke runs create and then invokeSuspend. invokeSuspend calls
 * BaseRepository.executeCall and posts the ResultWrapper it gets back.
 */
package eu.galdarex.bgrouplibrary.repository;

import androidx.lifecycle.MutableLiveData;

import app.ui.util.BaseDecoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PriceItemViewHolder source;
    public final retrofit2.Call query;
    public final MutableLiveData result;

    public UserLoadContinuation(MutableLiveData liveDataHolder, PriceItemViewHolder source, final retrofit2.Call query, Continuation continuation) {
        super(2, continuation);
        this.result = liveDataHolder;
        this.source = source;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy keeps the captured LiveData, source and call; the continuation is the only
        // change.
        UserLoadContinuation userAvailabilityLoadContinuation = new UserLoadContinuation(this.result, this.source, this.query, continuation);
        return userAvailabilityLoadContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserLoadContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // BaseDecoder.throwIfFailure inspects the resume value before the request is made.
        BaseDecoder.throwIfFailure(obj);
        ResultWrapper executeCall = BaseRepository.executeCall(query);
        // Observers get the value on the main thread through postValue, which is allowed from any
        // thread.
        result.postValue(executeCall);
        return Unit.INSTANCE;
    }
}
