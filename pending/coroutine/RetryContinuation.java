/*
 * Saves the holder and emitter of a suspended collect on ViewBindingHolder. Resuming stores the
 * outcome and sets label's sign bit. It then calls collect again with itself, returning that
 * call's result to the caller.
 */
package coroutine;

import app.gift.ViewBindingHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
  public int label;
  public ViewBindingHolder retry;
  public final ViewBindingHolder outer;
  public Emitter emitter;
  public Object result;

  public RetryContinuation(ViewBindingHolder viewBindingHolder, Continuation continuation) {
    super(continuation);
    this.outer = viewBindingHolder;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.outer.collect(null, this);
  }
}
