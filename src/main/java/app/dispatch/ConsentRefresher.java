package app.dispatch;

import android.content.Context;

/**
 * Target of ScreenEventReceiver's case 4: a consent holder that reloads its state for the context
 * when the broadcast arrives.
 */
public interface ConsentRefresher {
    void refresh(Context context);
}
