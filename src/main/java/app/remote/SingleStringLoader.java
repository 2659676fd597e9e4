/*
 * Coroutine body that calls SubscriptionApi.deactivateSubscription for one subscription id of the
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

public final class SingleStringLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every instance from create refers to this same caller-owned LiveData.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    /**
     * Sent to the API unchanged, with no null or empty check in this class.
     */
    public final String id;

    public SingleStringLoader(MutableLiveData liveData, SubscriptionViewModel repository, String id, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
    }

    /**
     * Builds a fresh instance on the given continuation that shares the view model, id and
     * liveData; the scope is not stored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        return (Continuation) (new SingleStringLoader(this.liveData, viewModel, id, continuation));
    }

    /**
     * Runs a new copy once with Unit as the resume value and returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleStringLoader viewModel = (SingleStringLoader) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Contains no suspension point, so it returns Unit after a single pass unless something
     * throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        SubscriptionViewModel.getRepository(this.repository);
        // The user id is looked up when the body runs, not when the lambda is built.
        ResultWrapper wrapper = BaseRepository.executeCall(((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).deactivateSubscription(ApiClient.client.resolveUserId(null), this.id));
        // May run off the main thread; observers can receive only the latest of rapid posts.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
