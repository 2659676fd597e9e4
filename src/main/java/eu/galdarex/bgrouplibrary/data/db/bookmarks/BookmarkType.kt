package eu.galdarex.bgrouplibrary.data.db.bookmarks

/**
 * Whose bookmark lists: the user's own (USER) or those shared with the customer's members
 * (SHARED); stored by name (Converters.BookmarkTypeToString).
 */
enum class BookmarkType {
    USER, SHARED
}
