/*
 * Click handler for a popup's confirm button that closes the popup and then reports the
 * confirmation.
 */
package app.gift;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CartModificationPopup popup;
    public final ConfirmCallback callback;

    public DismissClickListener(CartModificationPopup popup, ConfirmCallback callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        ConfirmCallback confirmCallback = this.callback;
        // A null callback makes the click do nothing and the popup stays open; otherwise the
        // window is dismissed before onConfirmed runs.
        if (confirmCallback != null) {
            this.popup.popupWindow.dismiss();
            confirmCallback.onConfirmed();
        }
    }
}
