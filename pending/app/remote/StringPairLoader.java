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
 * Calls changeDeliveryAddress with id and value, then passes the ResultWrapper to liveData.
 */
public final class StringPairLoader extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    public final String value;

    public StringPairLoader(K_2 liveData, SubscriptionViewModel repository, String id, String value, Continuation2 continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        String id = this.id;
        String value = this.value;
        // Each start gets a new instance tied to its own continuation; the scope is not stored.
        return (Continuation2) (new StringPairLoader(this.liveData, this.repository, id, value, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StringPairLoader viewModel = (StringPairLoader) create((CoroutineScope)scope, (Continuation2)continuation);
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
        // id and value are both String, so swapping them still compiles; their order must follow
        // changeDeliveryAddress.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeDeliveryAddress(ApiClient.client.getToken((Continuation2) null), this.id, this.value));
        this.liveData.i(wrapper);
        return Unit2.INSTANCE;
    }
}
