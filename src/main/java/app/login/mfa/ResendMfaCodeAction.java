/*
 * Coroutine body that asks the MFA API to resend a code, using three strings fixed at
 * construction, and posts the wrapped response to a MutableLiveData. invoke builds a fresh copy
 * through create and runs it at once with Unit. The body never suspends, so the post happens
 * before invoke returns. Unlike the user-account actions, it resolves no token from ApiClient.
 */
package app.login.mfa;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import app.api2.MfaApi;
import app.ui.util.BaseDecoder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.galdarex.bgrouplibrary.data.login.ResendMFACodeRequest;
import eu.galdarex.bgrouplibrary.repository.BaseRepository;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResendMfaCodeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set from the constructor's target argument; it goes first into the ResendMFACodeRequest.
     */
    public final String first;
    /**
     * Set from the constructor's userId argument; it goes second into the request.
     */
    public final String second;
    /**
     * Set from the constructor's clientKey argument; it goes third into the request.
     */
    public final String third;
    public final MutableLiveData liveData;
    public final MfaViewModel repository;

    public ResendMfaCodeAction(MutableLiveData liveData, MfaViewModel repository, String target, String userId, String clientKey, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.repository = repository;
        this.first = target;
        this.second = userId;
        this.third = clientKey;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // All three strings are copied, so every started copy sends the same request.
        return new ResendMfaCodeAction(this.liveData, this.repository, this.first, this.second, this.third, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        ResendMfaCodeAction action = (ResendMfaCodeAction) this.create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the request is built, so if it throws, no request is sent and
        // nothing is posted.
        BaseDecoder.throwIfFailure(result);

        String target = this.first;
        String userId = this.second;
        // The request keeps the constructor's order: target, userId, clientKey.
        ResultWrapper response = BaseRepository.execute(((MfaApi) BaseRepository.getService(MfaApi.class)).resendMfaCode(new ResendMFACodeRequest(target, userId, this.third)));
        // postValue hands the value to the main thread; of several quick posts, only the last
        // reaches observers.
        this.liveData.postValue(response);
        return Unit.INSTANCE;
    }
}
