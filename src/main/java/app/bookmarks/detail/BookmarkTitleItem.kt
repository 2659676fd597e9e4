package app.bookmarks.detail

import app.ui.items.ListItem

/**
 * Header of a bookmark list the user cannot edit: its name and the text with its number of
 * articles. Equal only to another BookmarkTitleItem with the same title and quantity text.
 */
class BookmarkTitleItem(
    val title: String,
    val quantityText: String?
) : ListItem("default.header") {

    override fun isSameItem(other: ListItem): Boolean {
        return other is BookmarkTitleItem && title == other.title && quantityText == other.quantityText
    }
}
