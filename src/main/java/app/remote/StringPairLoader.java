/*
 * Coroutine body that sends a new String for one subscription id to
 * SubscriptionApi.changeDeliveryAddress on behalf of the current user, then posts the returned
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

public final class StringPairLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The caller owns this LiveData, and every copy from create points at it, so results from all
     * launches arrive in one place.
     */
    public final MutableLiveData liveData;
    public final SubscriptionViewModel repository;
    public final String id;
    /**
     * Sent to the API as it is, with no null or empty check in this class.
     */
    public final String value;

    public StringPairLoader(MutableLiveData liveData, SubscriptionViewModel repository, String id, String value, Continuation continuation) {
        super(2, continuation);
        this.liveData = liveData;
        this.repository = repository;
        this.id = id;
        this.value = value;
    }

    /**
     * Copies id, value, the view model and liveData into an instance bound to the given
     * continuation; the scope argument is ignored.
     */
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        String id = this.id;
        String value = this.value;
        return (Continuation) (new StringPairLoader(this.liveData, this.repository, id, value, continuation));
    }

    /**
     * Builds a copy through create and runs its body once, resuming with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        StringPairLoader viewModel = (StringPairLoader) create((CoroutineScope)scope, (Continuation)continuation);
        Unit response = Unit.INSTANCE;
        viewModel.invokeSuspend(response);
        return response;
    }

    /**
     * Completes without suspending, so Unit comes back directly unless something throws.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        SecondaryRepository localRepository;
        CoroutineSingletons coroutine;
        coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(object);
        localRepository = (SecondaryRepository) this.repository.repositoryLazy.getValue();
        // The user id is looked up fresh on each run and goes first, ahead of id and value.
        ResultWrapper wrapper = BaseRepository.executeCall((Object) ((SubscriptionApi) BaseRepository.getService(SubscriptionApi.class)).changeDeliveryAddress(ApiClient.client.resolveUserId(null), this.id, this.value));
        // postValue hands the wrapper to the main thread; posts that arrive close together may
        // reach observers only as the latest one.
        this.liveData.postValue(wrapper);
        return Unit.INSTANCE;
    }
}
