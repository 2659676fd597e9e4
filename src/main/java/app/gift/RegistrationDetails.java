package app.gift;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A popup whose size is adjusted by resizeRunnable; ScannerTouchListener (modes other than 0)
 * schedules that on the handler while a touch goes down inside the showing popup.
 */
public final class RegistrationDetails {
    public final PopupWindow popup;
    public final Handler handler;
    public final Runnable resizeRunnable;

    public RegistrationDetails(PopupWindow popup, Handler handler, Runnable resizeRunnable) {
        this.popup = popup;
        this.handler = handler;
        this.resizeRunnable = resizeRunnable;
    }
}
