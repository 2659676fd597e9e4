/*
 * Coroutine body that sends a password update to the user account API and posts the wrapped
 * response to a MutableLiveData. invoke builds a fresh copy through create and runs its
 * invokeSuspend at once with Unit. The update query carries the userId and password fields, while
 * the request's first argument is a user id resolved by ApiClient.
 */
package app.login.mfa;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.data.query.QueryUserPasswordUpdate;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdatePasswordAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final UserDataViewModel repository;
    public final String userId;
    /**
     * Held in a final field for the life of this object and copied into every instance that create
     * builds.
     */
    public final String password;

    public UpdatePasswordAction(MutableLiveData liveData, UserDataViewModel repository, String userId, String password, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Both strings are copied, so every started copy sends the same update.
        return new UpdatePasswordAction(this.liveData, this.repository, this.userId, this.password, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        UpdatePasswordAction action = (UpdatePasswordAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the query is built, so if it throws, neither the user id nor the
        // password is sent.
        BaseDecoder.throwIfFailure(result);
        QueryUserPasswordUpdate update = new QueryUserPasswordUpdate(this.userId, this.password);
        // The first argument comes from ApiClient.resolveUserId with null, not from the userId
        // field, which goes only into the query.
        ResultWrapper response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).updatePassword(ApiClient.client.resolveUserId(null), update));
        // postValue delivers on the main thread; of several quick posts, observers see only the
        // last.
        this.liveData.postValue(response);
        return Unit.INSTANCE;
    }

}
