package app.filter

import app.ui.items.ListItem

/**
 * The name search row at the top of a filter list; it shows no data, so its content never changes.
 */
class SearchItem(id: String) : ListItem(id) {
    override fun isContentSame(other: ListItem): Boolean = true
}
