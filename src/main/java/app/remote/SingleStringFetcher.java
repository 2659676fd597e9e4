/*
 * Coroutine body that calls SubscriptionApi.deleteSubscription for one subscription id of the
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
import eu.galdarex.bgrouplibrary.repository.SecondaryRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SingleStringFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with every copy made by create, so each launch posts its result into this LiveData.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    /**
     * Forwarded to the API as it is; this class does no null or empty check on it.
     */
    public final String id;

    public SingleStringFetcher(MutableLiveData liveData, SubscriptionViewModel repository, String id, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
    }

    /**
     * Makes a new instance on the given continuation that carries the same view model, id and
     * liveData; the scope argument is dropped.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SubscriptionViewModel viewModel = repository;
        String id = this.id;
        return (Continuation) (new SingleStringFetcher(this.liveData, viewModel, id, continuation));
    }

    /**
     * Creates a copy and runs its body once, resuming with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        SingleStringFetcher viewModel = (SingleStringFetcher) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Finishes in one pass with no suspension point and returns Unit unless a step throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The user id is resolved at run time, and only id is captured.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).deleteSubscription(ApiClient.client.resolveUserId(null), this.id));
        // Callable from a background thread; posts close together may reach observers as only the
        // latest.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
