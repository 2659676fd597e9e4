package app.ui.common;

import java.util.Objects;

/**
 * Handles uncaught exceptions without rethrowing them or passing them on.
 */
public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Objects.toString(e);
    }
}
