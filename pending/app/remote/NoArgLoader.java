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
 * Calls getSubscriptionInfo with only the token, then passes the ResultWrapper to liveData.
 */
public final class NoArgLoader extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;

    public NoArgLoader(K_2 liveData, SubscriptionViewModel repository, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        // No id or value is captured, so a new instance needs only liveData, the repository and
        // the continuation.
        return (Continuation2) (new NoArgLoader(this.liveData, this.repository, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoArgLoader viewModel = (NoArgLoader) create((CoroutineScope)scope, (Continuation2)continuation);
        Unit2 response = Unit2.INSTANCE;
        // invokeSuspend always returns Unit or throws, so returning Unit after it matches.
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
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).getSubscriptionInfo(ApiClient.client.getToken((Continuation2) null)));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
