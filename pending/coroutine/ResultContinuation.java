/*
 * Keeps the collector wrapper of a suspended collect on SourceFlow. Resuming stores the outcome in
 * result and sets the sign bit of label. It then calls collect again with a null collector and
 * itself, returning whatever collect returns.
 */
package coroutine;

import app.coroutines.CollectorWrapper;
import app.streams.SourceFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public CollectorWrapper collector;
    public Object result;
    public int label;
    public final SourceFlow outer;

    public ResultContinuation(SourceFlow sourceFlow, Continuation completion) {
        this.outer = sourceFlow;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
