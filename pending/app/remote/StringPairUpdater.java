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

import lang.Unit2;

import continuation.Continuation2;

import lambdas.SuspendLambda;

/**
 * Calls pauseSubscription with id and value, then passes the ResultWrapper to liveData.
 */
public final class StringPairUpdater extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    public final String value;

    public StringPairUpdater(K_2 liveData, SubscriptionViewModel repository, String id, String value, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        // Each start gets a new instance tied to its own continuation; the scope is not stored.
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        String value = this.value;
        return (Continuation2) (new StringPairUpdater(this.liveData, viewModel, id, value, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StringPairUpdater viewModel = (StringPairUpdater) create((CoroutineScope)scope, (Continuation2)continuation);
        Unit2 response = Unit2.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        // Runs before the request, so if it throws the pause is never sent.
        SubscriptionViewModel.getRepository(this.repository);
        // id and value are both String, so a swap still compiles; keep the order pauseSubscription
        // expects.
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).pauseSubscription(ApiClient.client.getToken((Continuation2) null), this.id, this.value));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
