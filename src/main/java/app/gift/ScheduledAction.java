package app.gift;

import kotlin.jvm.functions.Function0;

/**
 * An action DeferredActionTask (mode 1) runs on the timer thread.
 */
public final class ScheduledAction {
    public final Function0<?> action;

    public ScheduledAction(Function0<?> action) {
        this.action = action;
    }
}
