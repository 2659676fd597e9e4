/*
 * Coroutine body that requests the current user's subscription info from
 * SubscriptionApi.getSubscriptionInfo and posts the returned ResultWrapper to a MutableLiveData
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
import eu.galdarex.bgrouplibrary.repository.SecondaryRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NoArgLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller owns this LiveData, and every instance made by create refers to the same one.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;

    public NoArgLoader(MutableLiveData liveData, SubscriptionViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
    }

    /**
     * Builds a new instance on the given continuation that shares liveData and the view model; the
     * scope is unused.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return (Continuation) (new NoArgLoader(this.liveData, this.repository, continuation));
    }

    /**
     * Runs one fresh copy with Unit as the resume value and returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        NoArgLoader viewModel = (NoArgLoader) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * The body has no suspension point, so one pass reaches the return of Unit unless a step
     * throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The request takes only the user id, which is resolved on each run instead of being
        // captured.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).getSubscriptionInfo(ApiClient.client.resolveUserId(null)));
        // postValue lets this run off the main thread; observers may see only the last of several
        // quick posts.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
