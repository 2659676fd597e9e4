/*
 * Starts auto-repeat on an amount step button that is held down. It reports focus index 0 to the
 * view's listener, clears focus from the amount field, sets updatesEnabled and posts a
 * RepeatingAmountUpdater to the view's handler after 100 ms. Mode 0 passes false as the adjustment
 * direction and any other mode passes true.
 */
package app.gift;

import android.view.View;

import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;

public final class AmountLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final CartAmountButtonView view;

    public AmountLongClickListener(CartAmountButtonView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0: {
                final CartAmountButtonView view = this.view;
                view.listener.setLastFocused(0);
                view.amountInput.clearFocus();
                // This must be set before the post, because RepeatingAmountUpdater returns without
                // doing anything while it is false.
                view.updatesEnabled = true;
                view.handler.postDelayed((Runnable) new RepeatingAmountUpdater(view, view.amountInput, false, view.handler), 100L);
                break;
            }
            default: {
                final CartAmountButtonView view2 = this.view;
                view2.amountInput.clearFocus();
                view2.listener.setLastFocused(0);
                view2.updatesEnabled = true;
                view2.handler.postDelayed((Runnable) new RepeatingAmountUpdater(view2, view2.amountInput, true, view2.handler), 100L);
                break;
            }
        }
        // Returns false, so the long press is not marked as handled.
        return false;
    }
}
