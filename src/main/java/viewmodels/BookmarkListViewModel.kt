package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository

/**
 * One bookmark list page: the user and list type it shows, and the stored bookmarks of that
 * user and type. The page sets uid, type and data before it observes data.
 */
class BookmarkListViewModel(application: Application) : AndroidViewModel(application) {

    var uid: String = ""

    lateinit var type: BookmarkType

    val repository: BookmarkRepository = BookmarkRepository.getInstance(application)

    lateinit var data: LiveData<List<Bookmark>>
}
