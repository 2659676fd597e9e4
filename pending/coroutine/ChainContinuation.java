/*
 * Holds the saved state of a suspended collect call on DialogReceiverHelper: the flow, value,
 * slot, collector and emitter it needs after suspension. On resumption it stores the outcome, sets
 * the sign bit of label, re-enters collect with itself, and always reports the call as suspended.
 */
package coroutine;

import app.tasks.TaskHandle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
  public TaskHandle flow;
  public Object value;
  public StateHolder state;
  public DialogReceiverHelper collector;
  public Object result;
  public int label;
  public Emitter emitter;
  public final DialogReceiverHelper outer;

  public ChainContinuation(DialogReceiverHelper dialogReceiverHelper, Continuation continuation) {
    this.outer = dialogReceiverHelper;
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    this.outer.collect(null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
