/*
 * List item for the order's entries block; two items match only when their ids agree and they hold
 * the very same entry list object, and the header is ignored.
 */
package adapter.order.detail

import app.ui.items.ListItem

class DetailEntriesItem(
    val header: String,
    val entryItems: ArrayList<*>,
) : ListItem("detailEntries") {

    override fun equalsItem(other: ListItem): Boolean {
        return other is DetailEntriesItem && id == other.id &&
            entryItems === other.entryItems
    }
}
