/*
 * Saves the channel, iterator, emitter and closed flag of a suspended ChannelEmitters.emitAll
 * call. On resumption it records the outcome, sets label's sign bit and re-enters emitAll with
 * itself, returning whatever emitAll returns.
 */
package coroutine;

import app.channels.InputChannel;
import app.channels.InputIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
  public InputChannel sink;
  public InputIterator iterator;
  public Object result;
  public int label;
  public Emitter emitter;
  public boolean closed;

  public CollectContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit marks the call as a resumption.
    this.label |= Integer.MIN_VALUE;
    return ChannelEmitters.emitAll(null, null, false, this);
  }
}
