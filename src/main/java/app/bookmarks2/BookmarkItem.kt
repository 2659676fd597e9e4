/*
 * Wraps a Bookmark as a list row keyed by the bookmark's id; two rows count as the same item only
 * when their bookmarks are equal.
 */
package app.bookmarks2

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark

class BookmarkItem(
    val bookmark: Bookmark
): ListItem(bookmark.id) {

    override fun isSameItem(other: ListItem?): Boolean {
        if (other is BookmarkItem) {
            if (bookmark == other.bookmark) {
                return true
            }
        }
        return false
    }

}
