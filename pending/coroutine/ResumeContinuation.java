/*
 * Saves state for a suspended emit on BaseViewHolder2. On resumption the outcome goes into result
 * and label gets its sign bit. Emit then runs again with a null value and this continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public BaseViewHolder2 collector;
    public Object result;
    public int label;
    public final BaseViewHolder2 outer;

    public ResumeContinuation(BaseViewHolder2 baseViewHolder, Continuation continuation) {
        this.outer = baseViewHolder;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
