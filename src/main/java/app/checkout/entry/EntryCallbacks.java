/*
 * Relays a cart row's amount and focus events to an EntryListener. An amount change is reported
 * together with the row's current order entry and then written back to the row's quantity button;
 * focus changes pass straight through.
 */
package app.checkout.entry;

import app.gift.AmountListener;
import widget.FocusListener;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;

public final class EntryCallbacks implements AmountListener, FocusListener {
    public final CartEntryViewHolder holder;
    public final EntryListener listener;

    public EntryCallbacks(CartEntryViewHolder holder, EntryListener listener) {
        super();
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void setAmount(long v) {
        // The entry is read from the holder at call time, so a recycled holder reports the entry
        // it is bound to now.
        OrderEntry entry = this.holder.orderEntry;
        this.listener.onEntryAmountChanged(entry, v);
        this.holder.quantityButton.setAmount(v, false, false);
    }

    @Override
    public void setLastFocused(int v) {
        this.listener.setLastFocused(v);
    }
}
