package app.login.mfa;

import functions.SuspendFunction2;

import scope.CoroutineScope;

import androidx.lifecycle.K_2;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.data.query.QueryUserOneTimePasswordUpdate;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RegistrationResult;

import core.Unit2;

import continuation.Continuation2;

import lambdas.SuspendLambda;

/**
 * Requests a one-time password update for userId and passes the result to liveData.i. The body
 * never suspends, so it runs to completion in one call.
 */
public final class UpdateOneTimePasswordAction extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final UserDataViewModel repository;
    public final String userId;

    public UpdateOneTimePasswordAction(K_2 liveData, UserDataViewModel repository, String userId, Continuation2 completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        // Any new field must be copied here as well as in the constructor.
        return new UpdateOneTimePasswordAction(this.liveData, this.repository, this.userId, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        UpdateOneTimePasswordAction action = (UpdateOneTimePasswordAction) this.create((CoroutineScope) value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is always returned.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        QueryUserOneTimePasswordUpdate update = new QueryUserOneTimePasswordUpdate(this.userId);
        // The auth token is read when the body runs, not at construction, so it reflects the
        // session current at that time.
        RegistrationResult response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).updateOneTimePassword(ApiClient.client.getAuthToken(null), update));
        this.liveData.i(response);
        return Unit2.INSTANCE;
    }

}
