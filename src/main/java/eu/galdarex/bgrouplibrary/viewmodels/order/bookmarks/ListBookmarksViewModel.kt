/*
 * View model for the bookmark lists of one uid and type. init binds data to the repository's list
 * LiveData, load asks the repository to fetch that list, and createBookmark adds a new list by
 * name.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository

class ListBookmarksViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var uid: String
    lateinit var type: BookmarkType

    private val repository = BookmarkRepository.getInstance(application)

    lateinit var data: LiveData<List<Bookmark>>


    fun init(uid: String, type: BookmarkType) {
        this.uid = uid
        this.type = type
        @Suppress("UNCHECKED_CAST")
        this.data = repository.getBookmarkList(uid, type) as LiveData<List<Bookmark>>
    }

    fun load() = repository.fetchBookmarkList(uid, type)

    /**
     * Only the uid and name are passed; the four other arguments are null.
     */
    fun createBookmark(name: String) = repository.createBookmark(uid, name, null, null, null, null)
}
