/*
 * Runs one fetch on the HTTP client as a two-argument suspend lambda. create copies the client and
 * key into a new instance tied to a new completion. invoke builds that instance and starts it.
 * invokeSuspend rethrows any failure carried in its input and then returns the fetch result
 * directly, without suspending.
 */
package app.http;

import app.async.AsyncLauncher;

import app.ui.util.BaseDecoder;

import continuations.Continuation2;

import core.Unit2;

import coroutines.CoroutineSingletons;

import functions.SuspendFunction2;

import lambdas.SuspendLambda;

public final class FetchByKeySuspend extends SuspendLambda implements SuspendFunction2 {
    public final HttpClient repository;
    public final String key;

    public FetchByKeySuspend(HttpClient repository, String key, Continuation2 completion) {
        super(2, completion);
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 completion) {
        return new FetchByKeySuspend(this.repository, this.key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope must be an AsyncLauncher and the completion a Continuation2, or the casts
        // throw ClassCastException.
        return ((FetchByKeySuspend) create((AsyncLauncher) scope, (Continuation2) completion)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(obj);
        return this.repository.fetch(this.key, null);
    }
}
