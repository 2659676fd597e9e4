/*
 * Timer task that hands a payload back to the UI thread. Mode 0 expects a Long payload and posts
 * IndexedRunnable code 21 to the main looper; FocusChangeHandler schedules it this way with the
 * new amount. Other modes expect a String payload and a SearchActivity callback, and post code 24
 * through runOnUiThread.
 */
package app.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import app.common.IndexedRunnable;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;

import java.util.TimerTask;

public final class DelayedUpdateTask extends TimerTask {
    public final int mode;
    public final KeyEvent.Callback callback;
    public final Object payload;

    public DelayedUpdateTask(KeyEvent.Callback activity, Object obj, int mode) {
        this.mode = mode;
        this.callback = activity;
        this.payload = obj;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(
                        new IndexedRunnable(21, this, (Long) this.payload));
                return;
            default:
                Runnable runnable = new IndexedRunnable(24, this, (String) this.payload);
                ((SearchActivity) this.callback).runOnUiThread(runnable);
                return;
        }
    }
}
