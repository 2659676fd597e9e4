package app.coroutines;

import C0.t_2;

import java.util.concurrent.CancellationException;

/**
 * Extending CancellationException lets coroutine code treat this abort as cancellation rather than
 * as a failure.
 */
public final class FlowAbortException extends CancellationException {
    /**
     * owner is transient, so it is left out of serialization.
     */
    public final transient t_2 owner;
    public FlowAbortException(t_2 owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    // Skips capturing a stack trace; the exception is only used for control flow.
    @Override
    public Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
