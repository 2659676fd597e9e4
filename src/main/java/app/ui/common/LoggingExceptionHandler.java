/*
 * Logs any uncaught throwable at SEVERE with its thread, passing the throwable so its stack trace
 * is kept; nothing is rethrown afterwards.
 */
package app.ui.common;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Logger.getLogger(LoggingExceptionHandler.class.getName())
                .log(Level.SEVERE, "Uncaught exception in thread " + t + ": " + Objects.toString(e), e);
    }
}
