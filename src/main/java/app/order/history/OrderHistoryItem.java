/*
 * List item wrapping one order history with a selection flag. Its id is the order's code.
 */
package app.order.history;

import app.ui.items.ListItem;

import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;

public final class OrderHistoryItem extends ListItem {
    public final OrderHistory orderHistory;

    public boolean selected = false;

    public OrderHistoryItem(OrderHistory orderHistory) {
        // The code is read at once, so a null order history fails here.
        super(orderHistory.getCode());
        this.orderHistory = orderHistory;
    }

    @Override
    public final boolean isSameItem(ListItem listItem) {
        if (listItem instanceof OrderHistoryItem) {
            OrderHistoryItem orderHistoryItem = (OrderHistoryItem) listItem;
            // Items are the same only when the order histories are equal and the selection
            // matches, so a selection change alone makes them differ.
            if (this.orderHistory.equals(orderHistoryItem.orderHistory) && this.selected == orderHistoryItem.selected) {
                return true;
            }
        }
        return false;
    }
}
