/*
 * Serves as the suspension record for BaseDeliveryAdapter.emit. It stores the resumed result and
 * an int label, then re-enters emit with a null value and itself as the continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseDeliveryAdapter owner;

    public ResultContinuation(BaseDeliveryAdapter owner2, Continuation bVar) {
        super(bVar);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower 31 bits. For
        // example, a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
