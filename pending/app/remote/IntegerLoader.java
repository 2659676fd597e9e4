package app.remote;

import functions.SuspendFunction2;

import concurrency.CoroutineScope;

import androidx.lifecycle.K_2;

import app.api2.SubscriptionApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.repository.SecondaryRepository;

import lang.Unit2;

import continuation.Continuation2;

import lambdas.SuspendLambda;

/**
 * Calls changeSubscriptionInterval with id and value, then passes the ResultWrapper to liveData.
 */
public final class IntegerLoader extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Boxed, so it may be null; nothing here checks it before the request.
     */
    public final Integer value;

    public IntegerLoader(K_2 liveData, SubscriptionViewModel repository, String id, Integer value, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        String id = this.id;
        Integer value = this.value;
        // Each start gets a new instance tied to its own continuation; the scope is not stored.
        return (Continuation2) (new IntegerLoader(this.liveData, this.repository, id, value, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntegerLoader viewModel = (IntegerLoader) create((CoroutineScope)scope, (Continuation2)continuation);
        Unit2 response = Unit2.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If this throws, no request is sent and liveData is not updated.
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The token is read on every run rather than kept in a field.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeSubscriptionInterval(ApiClient.client.getToken((Continuation2) null), this.id, this.value));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
