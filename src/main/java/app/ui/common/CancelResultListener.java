/*
 * Turns a dialog cancel into DialogResult.CANCEL for the callback given at construction; with a
 * null callback the cancel is silently ignored.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class CancelResultListener implements DialogInterface.OnCancelListener {
    public final ResultCallback callback;

    public CancelResultListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogResult result = DialogResult.CANCEL;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
