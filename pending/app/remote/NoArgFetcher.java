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
 * Calls getSubscriptions with only the token, then passes the ResultWrapper to liveData.
 */
public final class NoArgFetcher extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;

    public NoArgFetcher(K_2 liveData, SubscriptionViewModel repository, Continuation2 continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        return (Continuation2) (new NoArgFetcher(this.liveData, this.repository, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoArgFetcher viewModel = (NoArgFetcher) create((CoroutineScope)scope, (Continuation2)continuation);
        Unit2 response = Unit2.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        // Runs before the request, so if it throws getSubscriptions is never called.
        SubscriptionViewModel.getRepository(this.repository);
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).getSubscriptions(ApiClient.client.getToken((Continuation2) null)));
        // Reached only after executeCall returns; an exception in it skips this update.
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
