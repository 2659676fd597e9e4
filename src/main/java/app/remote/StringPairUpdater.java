/*
 * Coroutine body that sends a String for one subscription id to SubscriptionApi.pauseSubscription
 * on behalf of the current user, then posts the returned ResultWrapper to a MutableLiveData
 * supplied by the caller.
 */
package app.remote;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.SubscriptionApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StringPairUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared by reference with every copy that create makes, so all launches post into this one
     * LiveData.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Passed to the API unchanged; nothing here checks it for null or emptiness.
     */
    public final String value;

    public StringPairUpdater(MutableLiveData liveData, SubscriptionViewModel repository, String id, String value, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    /**
     * Returns a new instance tied to the given continuation with the same view model, id, value
     * and liveData; the scope is not kept.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        String value = this.value;
        return (Continuation) (new StringPairUpdater(this.liveData, viewModel, id, value, continuation));
    }

    /**
     * Runs a fresh copy once with Unit as its resume value, then returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        StringPairUpdater viewModel = (StringPairUpdater) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * There is no suspension point, so the body runs through and returns Unit unless a step
     * throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        SubscriptionViewModel.getRepository(this.repository);
        // The user id is resolved at call time and sent ahead of id and value.
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).pauseSubscription(ApiClient.client.resolveUserId(null), this.id, this.value));
        // May be called from a background thread; rapid posts can reach observers as only the last
        // one.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
