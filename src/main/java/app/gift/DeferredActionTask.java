/*
 * Timer task whose mode picks both the source type and the work. Mode 0 posts a DispatchRunnable
 * with code 25 to the main looper. Mode 1 invokes a ScheduledAction's action, mode 2 toggles a
 * ProductZoomFragment's fullscreen state, and any other mode updates a TypingTimer. Modes 1 and up
 * run in the calling thread, and a source of the wrong type fails its cast.
 */
package app.gift;

import android.os.Handler;
import android.os.Looper;

import app.common.DispatchRunnable;
import app.ui.common.TypingTimer;
import app.gift.ScheduledAction;
import eu.galdarex.bgrouplibrary.fragments.ProductZoomFragment;

import java.util.TimerTask;

public final class DeferredActionTask extends TimerTask {
    public final int mode;
    public final Object source;

    public DeferredActionTask(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public void run() {
        final Object source = this.source;
        switch (mode) {
            case 0: {
                new Handler(Looper.getMainLooper()).post((Runnable)new DispatchRunnable(this, 25));
                break;
            }
            case 1: {
                ((ScheduledAction)source).action.invoke();
                break;
            }
            case 2: {
                ((ProductZoomFragment)source).toggleFullscreenState();
                break;
            }
            default: {
                final TypingTimer typingTimer = (TypingTimer)source;
                // For example, count 3 with max 5 sets done, while count 6 leaves it unchanged.
                if (typingTimer.count <= typingTimer.max) {
                    typingTimer.done = true;
                    break;
                }
                break;
            }
        }
    }
}
