/*
 * List item keyed by its order entry's number; isSameItem compares the entry, selectable and
 * highlighted.
 */
package app.bookmarks.detail

import app.ui.items.ListItem

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry

class OrderEntryItem(
    val entry: OrderEntry,
    val highlighted: Boolean
) : ListItem(entry.entryNumber.toString()) {

    /**
     * Always true, so it never makes two OrderEntryItems differ.
     */
    val selectable = true

    override fun isSameItem(other: ListItem): Boolean {
        return when (other) {
            is OrderEntryItem -> entry == other.entry
                    && selectable == other.selectable
                    && highlighted == other.highlighted
            else -> false
        }
    }

}
