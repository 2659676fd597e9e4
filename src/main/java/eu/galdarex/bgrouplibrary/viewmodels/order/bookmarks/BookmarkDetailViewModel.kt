/*
 * View model for one bookmark list. init stores the uid, order code and type and exposes the
 * repository's detail LiveData as a RemoteBookmarkEntry. The other methods pass these same values
 * to BookmarkRepository or to the inherited order repository, so init must run first.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.user.User

import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel

class BookmarkDetailViewModel(application: Application) : OrderViewModel(application) {

    lateinit var uid: String
    lateinit var type: BookmarkType

    val repository = BookmarkRepository.getInstance(application)

    lateinit var data: LiveData<RemoteBookmarkEntry>


    fun init(uid: String, orderCode: String, type: BookmarkType) {
        super.init(orderCode)

        this.uid = uid
        this.type = type
        // The cast requires each emitted result to hold a RemoteBookmarkEntry in data. The mapping
        // runs only while data has an active observer.
        this.data = repository.getDetailLiveData(uid, orderCode).map { it.data as RemoteBookmarkEntry }
    }

    fun load() = repository.fetchBookmarkDetail(uid, orderCode)

    fun delete() = repository.removeBookmarkList(uid, orderCode)

    fun share() = repository.shareBookmarkList(uid, type, orderCode)

    /**
     * data.value stays null until data has been observed and has emitted. In that case an empty
     * list is added.
     */
    fun addAllToCart(user: User?): LiveData<Repository.Result<CartModificationList>> = orderRepository.addToCart(data.value?.entries
            ?: emptyList(), user, null)

    fun addToCart(entry: OrderEntry, quantity: Int, user: User?): LiveData<Repository.Result<CartModification>> = orderRepository.addToCart(entry, quantity, user)

    fun changeName(name: String) = repository.renameBookmarkList(uid, orderCode, name, type)

    /**
     * requestLabel and requestEANCodes differ only in the boolean passed to fetchBookmarkEntries.
     */
    fun requestLabel() = repository.fetchBookmarkEntries(orderCode, false)

    fun requestEANCodes() = repository.fetchBookmarkEntries(orderCode, true)
}
