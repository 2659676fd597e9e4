package app.order.history

import app.ui.items.ListItem

/**
 * The rejection reason shown under an order entry.
 */
class RejectionItem(val text: String?) : ListItem("rejection") {

    override fun isSameContent(other: ListItem): Boolean = other is RejectionItem && text == other.text
}
