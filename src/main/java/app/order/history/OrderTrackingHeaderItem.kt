/*
 * Describes one delivery header keyed by its tracking link; expanded is changeable UI state
 * toggled by the header holder, and content equality also compares entries and expanded, so
 * toggling counts as a content change.
 */
package app.order.history

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail

class OrderTrackingHeaderItem(
    val deliveryNumber: Int,
    val trackingLink: String,
    val entries: java.util.ArrayList<OrderHistoryDetail.Entry?>?
) : ListItem(trackingLink) {
    var expanded: Boolean = false

    override fun isSameContent(other: ListItem?): Boolean {
        if (other is OrderTrackingHeaderItem) {
            if (this.id == other.id && this.deliveryNumber == other.deliveryNumber && this.trackingLink == other.trackingLink && this.entries == other.entries && this.expanded == other.expanded) {
                return true
            }
        }

        return false
    }
}
