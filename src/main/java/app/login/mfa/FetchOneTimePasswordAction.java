/*
 * Coroutine body that asks the user account API for a one-time password and posts the wrapped
 * response to a MutableLiveData. invoke builds a fresh copy through create and runs its
 * invokeSuspend at once with Unit. The body resolves a token from ApiClient, runs the request
 * through BaseRepository.execute and posts the ResultWrapper.
 */
package app.login.mfa;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FetchOneTimePasswordAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final UserDataViewModel repository;

    public FetchOneTimePasswordAction(MutableLiveData liveData, UserDataViewModel repository, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance holding the same LiveData and view model, so one object
        // is never resumed twice.
        return new FetchOneTimePasswordAction(this.liveData, this.repository, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        FetchOneTimePasswordAction action = (FetchOneTimePasswordAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point and always returns Unit, so the response is already
        // posted when invoke returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the token lookup and the request, so if it throws, nothing is
        // sent and nothing is posted.
        BaseDecoder.throwIfFailure(result);
        String token = ApiClient.client.resolveCartId(null);
        ResultWrapper response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).fetchOneTimePassword(token));
        // postValue may be called off the main thread. Observers receive the value later on the
        // main thread, and if several values are posted in quick succession only the last is
        // delivered.
        this.liveData.postValue(response);
        return Unit.INSTANCE;
    }

}
