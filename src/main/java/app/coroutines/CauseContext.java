/*
 * Pairs a Throwable with a coroutine context. Every CoroutineContext operation forwards to the
 * wrapped context, so this class adds nothing to lookups, and the cause can be read only through
 * the public field.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CauseContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable cause;

    public CauseContext(Throwable th, CoroutineContext iVar) {
        this.cause = th;
        this.context = iVar;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    /**
     * plus and minusKey return results built from the wrapped context alone, so the derived
     * context no longer carries this wrapper or its cause.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext iVar) {
        return this.context.plus(iVar);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }
}
