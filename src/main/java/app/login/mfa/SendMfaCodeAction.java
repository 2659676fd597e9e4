/*
 * Coroutine body that asks the user account API to send an MFA code and posts the wrapped response
 * to a MutableLiveData. invoke builds a fresh copy through create and runs its invokeSuspend at
 * once with Unit. The body resolves a token from ApiClient and sends it with the notify flag.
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

public final class SendMfaCodeAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableLiveData liveData;
    public final UserDataViewModel repository;
    /**
     * Copied by create, so every started copy sends the flag given to the first instance.
     */
    public final boolean notify;

    public SendMfaCodeAction(MutableLiveData liveData, UserDataViewModel repository, boolean notify, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.notify = notify;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SendMfaCodeAction(this.liveData, this.repository, this.notify, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        SendMfaCodeAction action = (SendMfaCodeAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends and always returns Unit, so the response is posted before invoke
        // returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the token lookup and the request, so if it throws, nothing is
        // sent or posted.
        BaseDecoder.throwIfFailure(result);
        String token = ApiClient.client.resolveCartId(null);
        ResultWrapper response = BaseRepository.execute(((UserAccountApi) BaseRepository.getService(UserAccountApi.class)).sendMfaCode(token, this.notify));
        // postValue may be called off the main thread; observers receive the value later on the
        // main thread, and only the last of several quick posts is delivered.
        this.liveData.postValue(response);
        return Unit.INSTANCE;
    }

}
