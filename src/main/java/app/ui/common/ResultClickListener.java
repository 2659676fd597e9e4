/*
 * Wraps a dialog button click: the dialog is cancelled, the inner listener runs, and the callback
 * receives CLOSE for mode 0 or RETRY for any other mode.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class ResultClickListener implements DialogInterface.OnClickListener {
    public final ResultCallback callback;
    public final DialogInterface.OnClickListener listener;
    public final int mode;

    public ResultClickListener(DialogInterface.OnClickListener listener, ResultCallback callback, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // cancel also fires any OnCancelListener on the dialog, such as a
                // CancelResultListener, before CLOSE is reported.
                dialog.cancel();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                DialogResult result = DialogResult.CLOSE;
                if (callback != null) {
                    callback.onResult(result);
                }
                break;
            }
            default: {
                dialog.cancel();
                // Unlike mode 0, listener is called without a null check, so it must be set for
                // non-zero modes.
                listener.onClick(dialog, which);
                DialogResult result = DialogResult.RETRY;
                if (callback != null) {
                    callback.onResult(result);
                }
                break;
            }
        }
    }
}
