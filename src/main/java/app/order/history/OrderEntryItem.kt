/*
 * Wraps one order-history entry as a list row keyed by its entry number as text, with a fallback
 * when entry or number is null; rows match on equal id and entry.
 */
package app.order.history

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail

class OrderEntryItem(val entry: OrderHistoryDetail.Entry?) :
    ListItem(entry?.entryNumber?.toString() ?: "") {

    override fun isSameContent(other: ListItem?): Boolean {
        if (other is OrderEntryItem) {
            if (this.id == other.id && this.entry == other.entry) {
                return true
            }
        }

        return false
    }
}
