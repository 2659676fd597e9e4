/*
 * A list item for one order-history entry, identified by the entry's position as a string.
 */
package adapter.order.detail

import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import app.ui.items.ListItem

class OrderDetailEntryItem(val entry: OrderHistoryDetail.Entry) : ListItem(entry.position.toString()) {
    /**
     * Always true; the adapter reads it for the favourite icon's state.
     */
    val enabled = true

    override fun isSameItem(other: ListItem): Boolean {
        return (other is OrderDetailEntryItem
                && entry == other.entry
                && enabled == other.enabled)
    }
}
