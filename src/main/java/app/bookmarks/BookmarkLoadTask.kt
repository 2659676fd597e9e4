/*
 * Rebuilds a user's stored bookmarks of one type from a remote cart list on a background thread,
 * clearing the old rows and inserting the new ones together.
 */
package app.bookmarks

import android.os.AsyncTask
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.database.Database

class BookmarkLoadTask(
    val remoteList : RemoteBookmarkList?,
    val mType : BookmarkType,
    val mDatabase : Database,
    val mUid : String
) : AsyncTask<Void?, Void?, Void>() {

    fun buildBookmarks() : ArrayList<Bookmark> {
        val bookmarks = arrayListOf<Bookmark>()
        // One Bookmark per cart, with its index as position so the remote order is kept; a missing
        // user name or price becomes empty text and shared defaults to false.
        remoteList?.carts?.forEachIndexed { index, entry ->
            bookmarks.add(Bookmark(
                entry.code,
                mUid,
                mType,
                entry.name,
                entry.user?.name ?: "",
                entry.entries.size,
                entry.summaryData?.totalPrice?.formatted ?: "",
                entry.shared ?: false,
                index))

        }
        return bookmarks
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg params: Void?): Void? {
        val bookmarks = buildBookmarks()
        // A null remoteList or carts leaves bookmarks empty, so this then only clears; both calls
        // share one transaction, so a failed insert undoes the clear.
        mDatabase.runInTransaction { mDatabase.bookmarkDao().clearBookmarks(mUid, mType); mDatabase.bookmarkDao().insertBookmarks(bookmarks.toTypedArray()) }
        return null
    }
}
