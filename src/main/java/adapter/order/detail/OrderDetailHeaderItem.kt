/*
 * A list item for the order header box with a constant id; it counts as the same item only when
 * the header and both flags match.
 */
package adapter.order.detail

import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import app.ui.items.ListItem

class OrderDetailHeaderItem(val header: OrderHistoryDetail, val expanded: Boolean, val selected: Boolean) : ListItem("detailBoxHeader") {

    override fun isSameItem(other: ListItem): Boolean {
        // Toggling expanded or selected makes the item differ, which lets the list refresh the
        // header.
        return (other is OrderDetailHeaderItem && header == other.header
                && expanded == other.expanded
                && selected == other.selected)
    }
}
