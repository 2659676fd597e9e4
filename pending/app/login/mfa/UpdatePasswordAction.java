package app.login.mfa;

import functions.SuspendFunction2;

import scope.CoroutineScope;

import androidx.lifecycle.K_2;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.data.query.QueryUserPasswordUpdate;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RegistrationResult;

import core.Unit2;

import continuation.Continuation2;

import lambdas.SuspendLambda;

/**
 * Sends a password update for userId and passes the result to liveData.i. Nothing here suspends,
 * so one invokeSuspend call finishes the work.
 */
public final class UpdatePasswordAction extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final UserDataViewModel repository;
    public final String userId;
    public final String password;

    public UpdatePasswordAction(K_2 liveData, UserDataViewModel repository, String userId, String password, Continuation2 completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        // Each new instance gets the same userId and password; a new field must be copied here
        // too.
        return new UpdatePasswordAction(this.liveData, this.repository, this.userId, this.password, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        UpdatePasswordAction action = (UpdatePasswordAction) this.create((CoroutineScope) value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed value is rethrown before any request is sent.
        BaseDecoder.throwIfFailure(result);
        QueryUserPasswordUpdate update = new QueryUserPasswordUpdate(this.userId, this.password);
        // The auth token is fetched at run time, not when the action is constructed.
        RegistrationResult response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).updatePassword(ApiClient.client.getAuthToken(null), update));
        this.liveData.i(response);
        return Unit2.INSTANCE;
    }

}
