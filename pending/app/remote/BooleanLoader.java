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
 * Calls changeSendCreateOrderEmail with id and value, then passes the ResultWrapper to liveData.
 */
public final class BooleanLoader extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Boxed, so it may be null as well as true or false; it is passed on unchecked.
     */
    public final Boolean value;

    public BooleanLoader(K_2 liveData, SubscriptionViewModel repository, String id, Boolean value, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        String id = this.id;
        Boolean value = this.value;
        // Each start gets a new instance tied to its own continuation; the scope is not stored.
        return (Continuation2) (new BooleanLoader(this.liveData, this.repository, id, value, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BooleanLoader viewModel = (BooleanLoader) create((CoroutineScope)scope, (Continuation2)continuation);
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
        localRepository = (SecondaryRepository)this.repository.repositoryLazy.getValue();
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeSendCreateOrderEmail(ApiClient.client.getToken((Continuation2) null), this.id, this.value));
        // Reached only after executeCall returns; an exception in it skips this update.
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
