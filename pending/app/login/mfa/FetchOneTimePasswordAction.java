package app.login.mfa;

import functions.SuspendFunction2;

import scope.CoroutineScope;

import androidx.lifecycle.K_2;

import app.api2.UserAccountApi;
import app.ui.common.ApiClient;
import app.ui.util.BaseDecoder;

import coroutines.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.RegistrationResult;

import core.Unit2;

import continuation.Continuation2;

import lambdas.SuspendLambda;

/**
 * Fetches a one-time password with the current auth token and passes the result to liveData.i. The
 * body never suspends, so it finishes in one call.
 */
public final class FetchOneTimePasswordAction extends SuspendLambda implements SuspendFunction2 {
    public final K_2 liveData;
    public final UserDataViewModel repository;

    public FetchOneTimePasswordAction(K_2 liveData, UserDataViewModel repository, Continuation2 completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new FetchOneTimePasswordAction(this.liveData, this.repository, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        FetchOneTimePasswordAction action = (FetchOneTimePasswordAction) this.create((CoroutineScope) value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is always returned.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        // The token is read when the body runs, so it reflects the session at that moment rather
        // than at construction.
        String token = ApiClient.client.getAuthToken(null);
        RegistrationResult response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).fetchOneTimePassword(token));
        this.liveData.i(response);
        return Unit2.INSTANCE;
    }

}
