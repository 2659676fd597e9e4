/*
 * List row for entering a new bookmark name, always keyed "create"; two rows are the same only
 * when both name and preselect match.
 */
package app.bookmarks2

import app.ui.items.ListItem

class CreateBookmarkItem(
    val name: String,
    val preselect: Boolean
): ListItem("create") {

    override fun isSameItem(other: ListItem?): Boolean {
        if (other is CreateBookmarkItem) {
            val instance = other
            if (name == instance.name && preselect == instance.preselect) {
                return true
            }
        }
        return false
    }
}
