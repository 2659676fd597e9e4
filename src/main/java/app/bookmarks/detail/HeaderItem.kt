/*
 * Header row item; all headers share the id "default.header", so isSameItem also compares title
 * and author.
 */
package app.bookmarks.detail

import app.ui.items.ListItem

class HeaderItem(
    val title: String?,
    val author: String
) : ListItem("default.header") {

    override fun isSameItem(other: ListItem): Boolean {
        return when (other) {
            is HeaderItem -> id == other.id && title == other.title && author == other.author
            else -> false
        }
    }

}
