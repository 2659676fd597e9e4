/*
 * Runs one store call on the HTTP client as a two-argument suspend lambda. The key, value and
 * options are captured in fields, and create copies them into a new instance for each completion.
 * invokeSuspend rethrows any failure in its input and then returns the store result directly,
 * without suspending.
 */
package app.http;

import app.async.AsyncLauncher;

import app.ui.util.BaseDecoder;

import continuations.Continuation2;

import core.Unit2;

import coroutines.CoroutineSingletons;

import functions.SuspendFunction2;

import java.util.Map;

import lambdas.SuspendLambda;

public final class StoreSuspend extends SuspendLambda implements SuspendFunction2 {
    public final HttpClient repository;
    public final String key;
    public final String value;
    /**
     * It is declared as Object although the constructor accepts only a Map. create and
     * invokeSuspend cast it back to Map, so a null map reaches store as null.
     */
    public final Object options;

    public StoreSuspend(HttpClient repository, String key, String value, Map options, Continuation2 completion) {
        super(2, completion);
        this.repository = repository;
        this.key = key;
        this.value = value;
        this.options = options;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 completion) {
        return new StoreSuspend(this.repository, this.key, this.value, (Map) this.options, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StoreSuspend) create((AsyncLauncher) scope, (Continuation2) completion)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(obj);
        return this.repository.store(this.key, this.value, (Map) this.options);
    }
}
