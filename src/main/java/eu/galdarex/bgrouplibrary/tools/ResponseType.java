package eu.galdarex.bgrouplibrary.tools;

import android.view.View;

import app.checkout.entry.StartStopCallback;
import app.dispatch.ScreenEventReceiver;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * Shared holder whose meaning depends on kind:
 * 20 - how a request's answer is read: {@link #getResponseClass()} for a success body and
 * {@link #getErrorClass()} for an error body;
 * 15 - a progress bar (first) shown while a successor is loaded for a view holder (second);
 * 18 - an inventory product (first) and its activity (second);
 * 0 - an activity (activity) with the receiver that shows the dialogs broadcast to it.
 */
public final class ResponseType implements StartStopCallback {

    public final int kind;
    public final Object first;
    public final Object second;

    public Object activity;
    public Object receiver;
    public Object viewModel;
    public Object secondary;

    public ResponseType(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.secondary = second;
    }

    /**
     * The dialogs broadcast with "BROADCAST_SHOW_DIALOG" are shown over this activity while it is
     * resumed.
     */
    public ResponseType(BaseActivity activity) {
        this(0, activity, null);
        this.activity = activity;
        this.receiver = new ScreenEventReceiver(this, 7);
    }

    public Class<?> getResponseClass() {
        return (Class<?>) first;
    }

    public Class<?> getErrorClass() {
        return (Class<?>) second;
    }

    @Override
    public void onStart() {
        ((View) first).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        ((View) first).setVisibility(View.INVISIBLE);
    }
}
