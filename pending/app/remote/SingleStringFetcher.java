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
 * Calls deleteSubscription with id alone, then passes the ResultWrapper to liveData.
 */
public final class SingleStringFetcher extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;

    public SingleStringFetcher(K_2 liveData, SubscriptionViewModel repository, String id, Continuation2 continuation) {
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
        return (Continuation2) (new SingleStringFetcher(this.liveData, viewModel, id, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleStringFetcher viewModel = (SingleStringFetcher) create((CoroutineScope)scope, (Continuation2)continuation);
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
        // The cast throws ClassCastException unless repositoryLazy yields a SecondaryRepository,
        // and that also stops the delete.
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The token is read on every run rather than kept in a field.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).deleteSubscription(ApiClient.client.getToken((Continuation2) null), this.id));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
