package app.cart;

import functions.SuspendFunction2;

import async.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.ArticleApi;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import core.Unit2;

import continuations.Continuation2;

import lambdas.SuspendLambda;

/**
 * Coroutine body that fetches energy label data for code and posts the result to callback.
 */
public final class FetchProductTask extends SuspendLambda implements SuspendFunction2 {
    public final LocalStoreViewModel owner;
    public final String code;
    public final MutableLiveData callback;

    public FetchProductTask(MutableLiveData callback, LocalStoreViewModel owner, String code, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        FetchProductTask task = new FetchProductTask(callback, owner, code, continuation);
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body to completion inside invoke, so the suspended marker is never returned.
        FetchProductTask task = (FetchProductTask) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit2 unit = Unit2.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspend_fn = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        ResultWrapper resultWrapper = BaseRepository.executeCall((((ArticleApi) BaseRepository.getService(ArticleApi.class)).getEnergyLabelData(this.code)));
        // Posted unchanged whether it succeeded or failed, and data may be null, so observers must
        // handle both.
        callback.i(resultWrapper);
        return Unit2.INSTANCE;
    }
}
