/*
 * Coroutine body that sends a one-time-password update for a user to the user account API and
 * posts the wrapped response to a MutableLiveData. invoke builds a fresh copy through create and
 * runs its invokeSuspend at once with Unit. The request carries two user ids: the one ApiClient
 * resolves and the userId field placed inside the update query.
 */
package app.login.mfa;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.data.query.QueryUserOneTimePasswordUpdate;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateOneTimePasswordAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final UserDataViewModel repository;
    /**
     * Travels only inside the QueryUserOneTimePasswordUpdate body; it is not the id passed as the
     * request's first argument.
     */
    public final String userId;

    public UpdateOneTimePasswordAction(MutableLiveData liveData, UserDataViewModel repository, String userId, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The userId is copied, so every started copy sends the same update.
        return new UpdateOneTimePasswordAction(this.liveData, this.repository, this.userId, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        UpdateOneTimePasswordAction action = (UpdateOneTimePasswordAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the query is built, so if it throws, no request is sent and
        // nothing is posted.
        BaseDecoder.throwIfFailure(result);
        QueryUserOneTimePasswordUpdate update = new QueryUserOneTimePasswordUpdate(this.userId);
        // The first argument is the id resolved by ApiClient.resolveUserId with null, not the
        // userId field.
        ResultWrapper response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).updateOneTimePassword(ApiClient.client.resolveUserId(null), update));
        // postValue delivers on the main thread; of several quick posts, observers see only the
        // last.
        this.liveData.postValue(response);
        return Unit.INSTANCE;
    }

}
