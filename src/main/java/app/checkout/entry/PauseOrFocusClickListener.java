/*
 * Click handler for a cart row; the mode picks the action. Mode 0 reports a pause click for the
 * row's entry, and any other value toggles focus on the row's amount input. The toggle tells the
 * listener the new focus state (0 when focus is cleared, the input's id when it is gained) and
 * then calls DensityUtils.updateKeyboard with the row's context.
 */
package app.checkout.entry;

import android.content.Context;
import android.view.View;

import app.ui.common.DensityUtils;

public final class PauseOrFocusClickListener implements View.OnClickListener {

    public final int mode;
    public final CartEntryViewHolder holder;

    public PauseOrFocusClickListener(CartEntryViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {

            case 0:
                // The entry is read from the holder at click time.
                holder.listener.onPauseButtonClicked(holder.orderEntry);
                break;

            default:
                // Toggles focus of the amount input and remembers the focused view
                View qi = this.holder.amountInput;
                // A row without an amount input ignores the click, so neither the listener nor the
                // keyboard is updated.
                if (qi == null) {
                    return;
                }

                if (qi.hasFocus()) {
                    this.holder.amountInput.clearFocus();
                    EntryListener l = this.holder.listener;
                    l.setLastFocused(0);
                } else {
                    this.holder.amountInput.requestFocus();
                    EntryListener l = this.holder.listener;
                    int id = this.holder.amountInput.getId();
                    l.setLastFocused(id);
                }

                Context context = this.holder.itemView.getContext();
                DensityUtils.updateKeyboard(context);
                break;
        }
    }
}
