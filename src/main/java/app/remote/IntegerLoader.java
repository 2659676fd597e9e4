/*
 * Coroutine body that sends an Integer for a subscription id to
 * SubscriptionApi.changeSubscriptionInterval on behalf of the current user, then posts the
 * returned ResultWrapper to a MutableLiveData supplied by the caller.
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

public final class IntegerLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared by reference with every copy that create makes, so all launches post into this one
     * LiveData.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Boxed value, so null can be stored; it reaches the API call as it is.
     */
    public final Integer value;

    public IntegerLoader(MutableLiveData liveData, SubscriptionViewModel repository, String id, Integer value, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    /**
     * Returns a new instance tied to the given continuation with the same captured state; the
     * scope is not kept.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        String id = this.id;
        Integer value = this.value;
        return (Continuation) (new IntegerLoader(this.liveData, this.repository, id, value, continuation));
    }

    /**
     * Runs a fresh copy once with Unit as its resume value, then returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntegerLoader viewModel = (IntegerLoader) create((CoroutineScope)scope, (Continuation)continuation);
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
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The user id is resolved at call time rather than when the lambda is built.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeSubscriptionInterval(ApiClient.client.resolveUserId(null), this.id, this.value));
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
