/*
 * coroutine body that requests energy label data for code from ArticleApi through
 * BaseRepository.executeCall and posts the resulting ResultWrapper to callback, whether it
 * succeeded or failed. It holds no state beyond the three constructor values, so each launch
 * repeats the same request.
 */
package app.cart;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.ArticleApi;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FetchProductTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalStoreViewModel owner;
    public final String code;
    public final MutableLiveData callback;

    public FetchProductTask(MutableLiveData callback, LocalStoreViewModel owner, String code, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FetchProductTask task = new FetchProductTask(callback, owner, code, continuation);
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs a fresh copy bound to the given continuation and returns Unit once the
        // request has finished, since invokeSuspend never suspends.
        FetchProductTask task = (FetchProductTask) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspend_fn = CoroutineSingletons.COROUTINE_SUSPENDED;
        // a failure result passed on resume is rethrown before any request is made.
        BaseDecoder.throwIfFailure(result);
        ResultWrapper resultWrapper = BaseRepository.executeCall((((ArticleApi) BaseRepository.getService(ArticleApi.class)).getEnergyLabelData(this.code)));
        // postValue hands the wrapper to observers on the main thread, so this body can run off
        // it.
        callback.postValue(resultWrapper);
        return Unit.INSTANCE;
    }
}
