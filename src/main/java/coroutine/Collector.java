/*
 * Declares a suspending collect that takes an emitter and continuation.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public interface Collector {
  Object collect(Emitter emitter, Continuation continuation);
}
