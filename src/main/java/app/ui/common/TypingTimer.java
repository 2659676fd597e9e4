package app.ui.common;

/**
 * Counts typing ticks; done is set by DeferredActionTask while count has not passed max.
 */
public final class TypingTimer {
    public int count;
    public int max;
    public boolean done;

    public TypingTimer(int max) {
        this.max = max;
    }
}
