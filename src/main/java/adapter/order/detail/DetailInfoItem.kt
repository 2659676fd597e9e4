/*
 * List item for the order header info. Items match on id, order number, status, date and expanded
 * flag, and only when they share the same rows list object, so a new list with equal contents
 * still counts as different; the details listener is ignored.
 */
package adapter.order.detail

import app.order.approval.HeaderChangeListener
import app.ui.items.ListItem

class DetailInfoItem(
    val orderNumber: String,
    val status: String,
    val date: String,
    val details: HeaderChangeListener,
    val expanded: Boolean,
    val rows: ArrayList<*>,
) : ListItem("detailInfo") {

    override fun equalsItem(other: ListItem): Boolean {
        return other is DetailInfoItem && id == other.id &&
            orderNumber == other.orderNumber && status == other.status &&
            date == other.date && expanded == other.expanded &&
            rows === other.rows
    }
}
