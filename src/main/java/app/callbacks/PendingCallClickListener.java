/*
 * Handles both buttons of a dialog about a failed call, keyed by its name in the shared
 * PendingCallStore. Mode 0 acts on the stored entry, releasing the held cart session for the cart
 * call; mode 1 discards the entry.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.pending.PendingCallStore;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.tools.SessionHolder;

public final class PendingCallClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final String callName;

    public PendingCallClickListener(String callName, int mode) {
        this.mode = mode;
        this.callName = callName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.callName;
        if (this.mode == 0) {
            Object pendingCall = PendingCallStore.getInstance().calls.get(str);
            if (pendingCall != null) {
                // In mode 0 other call names are left in the store untouched.
                if (str.equals("GET_CART_CALL")) {
                    SessionHolder sessionHolder = (SessionHolder) pendingCall;
                    ApiClient.client.releaseCart(sessionHolder.sessionInfo, sessionHolder.orderEntries, null, sessionHolder.clientConfig);
                }
            }
        } else {
            PendingCallStore.getInstance().calls.remove(str);
        }
    }
}
