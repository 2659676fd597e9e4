package coroutine;

import app.coroutines.AbstractSlot;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends AbstractSlot {
  // The updater finds the field by its name "_state".
  public static final AtomicReferenceFieldUpdater stateUpdater =
      AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
  /**
   * Must stay volatile; newUpdater rejects a non-volatile field when the class initializes.
   */
  private volatile Object _state;
}
