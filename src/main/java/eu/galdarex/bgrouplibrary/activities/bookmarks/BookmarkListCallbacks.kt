package eu.galdarex.bgrouplibrary.activities.bookmarks

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark

/**
 * A click on a bookmark row of the list; the row's bookmark, null for a row without an item.
 */
typealias BookmarkClickHandler = (Bookmark?) -> Unit

/**
 * The name entered in the list's create row.
 */
typealias BookmarkNameCallback = (String?) -> Unit

/**
 * The create row asks the screen to leave selection mode.
 */
typealias ExitSelectionAction = () -> Unit
