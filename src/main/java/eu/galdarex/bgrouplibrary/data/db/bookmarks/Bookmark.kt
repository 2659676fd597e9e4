package eu.galdarex.bgrouplibrary.data.db.bookmarks

import androidx.room.Entity

/**
 * A stored bookmark list of one user (table bookmarks): the list's code (id), its name, creator,
 * number of entries, formatted total price, whether it is shared, and its place in the received
 * order.
 */
@Entity(tableName = "bookmarks", primaryKeys = ["id", "userid", "type"])
data class Bookmark(
    val id: String,
    val userid: String,
    val type: BookmarkType,
    val name: String,
    val creator: String,
    val count: Int,
    val price: String,
    val shared: Boolean,
    val order: Int
)
