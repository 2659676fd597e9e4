/*
 * Builds on s_2 with a continuation and context, and routes A(Throwable) straight to the inherited
 * w.
 */
package app.coroutines;

import Sb.s_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellableCollector extends s_2 {
    public CancellableCollector(Continuation bVar, CoroutineContext iVar) {
        super(bVar, iVar);
    }

    @Override
    public final boolean A(Throwable th) {
        return w(th);
    }
}
