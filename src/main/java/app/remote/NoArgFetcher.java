/*
 * Coroutine body that fetches the current user's subscriptions through
 * SubscriptionApi.getSubscriptions and posts the returned ResultWrapper to a MutableLiveData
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

public final class NoArgFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each copy from create shares this LiveData, so every launch reports into the same place.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;

    public NoArgFetcher(MutableLiveData liveData, SubscriptionViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
    }

    /**
     * The only captured state is liveData and the view model, and both pass to the new instance;
     * the scope is not kept.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return (Continuation) (new NoArgFetcher(this.liveData, this.repository, continuation));
    }

    /**
     * Creates a copy for this continuation and runs it once, resuming with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoArgFetcher viewModel = (NoArgFetcher) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Runs to completion without suspending and returns Unit unless something throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        SubscriptionViewModel.getRepository(this.repository);
        // The only request input is the user id, which is resolved afresh on each run.
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).getSubscriptions(ApiClient.client.resolveUserId(null)));
        // The post may happen off the main thread; close posts can reach observers as just the
        // latest.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
