/*
 * Keeps the send scope of a suspended collectInto call on ProducerFlow. Resuming stores the
 * outcome, sets the sign bit of label and calls collectInto again with itself, returning that
 * result directly.
 */
package coroutine;

import app.channels.SendScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public SendScope collector;
    public Object result;
    public int label;
    public final ProducerFlow outer;

    public DelegateContinuation(ProducerFlow producerFlow, ContinuationImpl continuation) {
        this.outer = producerFlow;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.collectInto(null, this);
    }
}
