/*
 * List item whose content is its id alone; two SectionItems match when their ids are equal.
 */
package app.bookmarks.detail

import app.ui.items.ListItem

class SectionItem(id: String) : ListItem(id) {

    override fun isSameItem(other: ListItem): Boolean {
        return when (other) {
            is SectionItem -> id == other.id
            else -> false
        }
    }

}
