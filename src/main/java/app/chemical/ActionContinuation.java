/*
 * Wraps a one-argument action as a coroutine body. invoke builds a fresh instance through create
 * and runs invokeSuspend on it at once, which checks the resume result and then calls action with
 * argument a single time. There is no suspension point, so each run finishes synchronously and
 * yields Unit.
 */
package app.chemical;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.util.BaseDecoder;

/**
 * Coroutine body that invokes {@code action} with {@code argument}.
 */
public final class ActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final Object argument;

    public ActionContinuation(Function1 action, Object argument, Continuation continuation) {
        // Arity 2 matches the Function2 shape of a receiver plus a continuation.
        super(2, continuation);
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value parameter is ignored; only action and argument carry over to the copy.
        return new ActionContinuation(this.action, this.argument, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BaseDecoder.throwIfFailure(result);
        this.action.invoke(this.argument);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        ActionContinuation actionContinuation = (ActionContinuation) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        actionContinuation.invokeSuspend(unit);
        return unit;
    }
}
