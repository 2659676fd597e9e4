/*
 * Coroutine body that sends a new String for one subscription id to
 * SubscriptionApi.changeSubscriptionTitle on behalf of the current user, then posts the returned
 * ResultWrapper to a MutableLiveData supplied by the caller.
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

public final class StringPairFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every copy from create shares this same LiveData, so repeated launches all post into it.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Forwarded to the API unchanged, so null or empty text is not stopped here.
     */
    public final String value;

    public StringPairFetcher(MutableLiveData liveData, SubscriptionViewModel repository, String id, String value, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    /**
     * Makes a fresh instance for the new continuation with the same captured fields; the scope is
     * not stored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        String id = this.id;
        String value = this.value;
        return (Continuation) (new StringPairFetcher(this.liveData, this.repository, id, value, continuation));
    }

    /**
     * Runs the new copy's body once with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        StringPairFetcher viewModel = (StringPairFetcher) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Has no suspension point, so it runs in one pass and returns Unit unless a step throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The user id is resolved on each run rather than captured; id and value are sent in that
        // order after it.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeSubscriptionTitle(ApiClient.client.resolveUserId(null), this.id, this.value));
        // Can be called off the main thread; if several posts land before the main thread runs,
        // observers see only the last.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
