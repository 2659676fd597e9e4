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
 * Asks the server to send an MFA code and passes the result to liveData.i. The body never
 * suspends, so it completes in one invokeSuspend call.
 */
public final class SendMfaCodeAction extends SuspendLambda implements SuspendFunction2 {

    public final K_2 liveData;
    public final UserDataViewModel repository;
    public final boolean notify;

    public SendMfaCodeAction(K_2 liveData, UserDataViewModel repository, boolean notify, Continuation2 completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.notify = notify;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        // notify is carried into every new instance unchanged.
        return new SendMfaCodeAction(this.liveData, this.repository, this.notify, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        SendMfaCodeAction action = (SendMfaCodeAction) this.create((CoroutineScope) value, (Continuation2) completion);
        Unit2 unit = Unit2.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resumed value is rethrown before any request is sent.
        BaseDecoder.throwIfFailure(result);
        String token = ApiClient.client.getAuthToken(null);
        // The auth token is read at run time, and notify is forwarded as given.
        RegistrationResult response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).sendMfaCode(token, this.notify));
        this.liveData.i(response);
        return Unit2.INSTANCE;
    }

}
