/*
 * Coroutine body that calls SubscriptionApi.skipNextSubscription for one subscription id of the
 * current user and posts the returned ResultWrapper to a MutableLiveData supplied by the caller.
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

public final class SingleStringUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller owns this LiveData, and all copies made by create post into it.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    /**
     * Passed to the API as it is; nothing here checks it for null or emptiness.
     */
    public final String id;

    public SingleStringUpdater(MutableLiveData liveData, SubscriptionViewModel repository, String id, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
    }

    /**
     * Returns a new instance on the given continuation with the same view model, id and liveData;
     * the scope is ignored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        return (Continuation) (new SingleStringUpdater(this.liveData, viewModel, id, continuation));
    }

    /**
     * Creates a fresh copy and runs it once, resuming with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleStringUpdater viewModel = (SingleStringUpdater) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Runs straight through without suspending, so Unit is returned unless a step throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        SubscriptionViewModel.getRepository(this.repository);
        // The user id is resolved on each run rather than captured with id.
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).skipNextSubscription(ApiClient.client.resolveUserId(null), this.id));
        // Works from a background thread; several quick posts may collapse to the last one for
        // observers.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
