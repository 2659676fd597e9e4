/*
 * Provides a singleton continuation with an empty coroutine context that does nothing on
 * resumption.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * The result is discarded whether it is a value or a failure, so an exception delivered here
     * is never rethrown or reported.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
