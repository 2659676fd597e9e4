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
 * Calls skipNextSubscription with id alone, then passes the ResultWrapper to liveData.
 */
public final class SingleStringUpdater extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;

    public SingleStringUpdater(K_2 liveData, SubscriptionViewModel repository, String id, Continuation2 continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        // Each start gets a new instance tied to its own continuation; the scope is not stored.
        return (Continuation2) (new SingleStringUpdater(this.liveData, viewModel, id, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleStringUpdater viewModel = (SingleStringUpdater) create((CoroutineScope)scope, (Continuation2)continuation);
        Unit2 response = Unit2.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        // Runs before the request, so if it throws the skip is never sent.
        SubscriptionViewModel.getRepository(this.repository);
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).skipNextSubscription(ApiClient.client.getToken((Continuation2) null), this.id));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
