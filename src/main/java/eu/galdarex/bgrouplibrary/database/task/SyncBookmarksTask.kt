/*
 * Copies one user's remote bookmark list of a given type into the local database on a background
 * thread. transfer turns each remote cart into a Bookmark row with its position in the list.
 * syncBookmarks then compares those rows with the stored ones inside one transaction. It rewrites
 * the stored rows only when the two sets differ.
 */
package eu.galdarex.bgrouplibrary.database.task

import android.os.AsyncTask

import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.database.BookmarkDao
import eu.galdarex.bgrouplibrary.database.Database

class SyncBookmarksTask(val data: RemoteBookmarkList?,
                        val mType: BookmarkType,
                        val mDatabase: Database,
                        val mUid: String
) : AsyncTask<Any, Void, Void>() {



    /**
     * The varargs given to execute are ignored; all input comes from the constructor.
     */
    override fun doInBackground(vararg data: Any?): Void? {
        syncBookmarks()
        return null
    }

    private fun syncBookmarks() {
        val bookmarks: MutableList<Bookmark> = transfer()
        // The transaction makes the clear and the insert atomic, so readers never see the emptied
        // table between them.
        mDatabase.runInTransaction {
            val dao: BookmarkDao = mDatabase.bookmarkDao()
            val oldData: List<Bookmark> = dao.getListSync(mUid, mType)
            // Stored bookmarks already match the remote ones, nothing to rewrite
            if (oldData.containsAll(bookmarks) && bookmarks.containsAll(oldData)) {
                return@runInTransaction
            }
            dao.clearBookmarks(mUid, mType)
            dao.insertBookmarks(bookmarks.toTypedArray())
        }
    }

    fun transfer(): MutableList<Bookmark> {
        val bookmarks: MutableList<Bookmark> = ArrayList<Bookmark>()
        // A null list or null carts gives an empty result: stored rows are then cleared, unless
        // none were stored.
        data?.carts?.let {
            for (remoteBookmark in it.withIndex()) {
                // A missing user name or price becomes an empty string, and a missing shared flag
                // becomes false; the third cart gets position 2.
                bookmarks.add(
                        Bookmark(
                                remoteBookmark.value.code,
                                mUid,
                                mType,
                                remoteBookmark.value.name,
                                remoteBookmark.value.user?.name ?: "",
                                remoteBookmark.value.entries.size,
                                remoteBookmark.value.summaryData?.totalPrice?.formatted
                                        ?: "",
                                remoteBookmark.value.shared ?: false,
                                remoteBookmark.index
                        )
                )
            }
        }
        return bookmarks
    }



}
