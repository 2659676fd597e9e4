/*
 * Carries the state of a suspended emit on DeliveryModeListener. Unlike its siblings it stores the
 * resumed outcome in value and leaves result untouched. It then sets label's sign bit and
 * re-enters emit with itself, returning emit's result.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public DeliveryModeListener collector;
    public Object result;
    public Object value;
    public int label;
    public final DeliveryModeListener outer;

    public InvokeContinuation(DeliveryModeListener deliveryModeListener, Continuation continuation) {
        this.outer = deliveryModeListener;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
