/*
 * View model for editing one bookmark list. It forwards quantity, material, remove and quick-add
 * edits to BookmarkRepository and also decides whether a refresh is needed. The first non-empty
 * entry list is kept as a baseline. markAsChanged compares the current list items with that
 * baseline and stores the verdict in the repository, where shouldRefreshData reads it and
 * clearRefreshData resets it.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order.bookmarks

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry

import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel

open class BookmarkEditViewModel(application: Application) : OrderViewModel(application) {

    lateinit var uid: String
    lateinit var type: BookmarkType

    lateinit var data: LiveData<RemoteBookmarkEntry>

    val repository = BookmarkRepository.getInstance(application)

    /**
     * Keeps the first saved baseline from being overwritten by later emissions.
     */
    var hasSaved = false
    var initialBookmarkDetail: List<OrderEntry> = ArrayList()


    fun init(uid: String, orderCode: String, type: BookmarkType) {
        super.init(orderCode)

        this.uid = uid
        this.type = type
        this.data = repository.getDetailLiveData(uid, orderCode).map { it.data as RemoteBookmarkEntry }
    }

    fun load() = repository.fetchBookmarkDetail(uid, orderCode)

    fun clear() = repository.deleteBookmarkList(uid, type, orderCode)

    fun changeQuantity(entryId: String, quantity: Int) = repository.updateEntryQuantity(quantity, uid, orderCode, entryId)

    fun changeMaterial(entryId: String, material: String) = repository.updateEntryMaterial(uid, orderCode, entryId, material)

    fun remove(entryId: String) = repository.removeBookmarkEntry(uid, orderCode, entryId)

    fun quickAddArticle(bookmarkId: String, articleIds: List<String>?) = repository.quickAddMaterials(uid, bookmarkId, articleIds ?: emptyList())

    fun shouldRefreshData(): Boolean {
        return repository.valueRefreshData()
    }

    fun saveInitialDataForFutureRefreshDecision(entries: List<OrderEntry?>?) {
        if (!hasSaved && !entries.isNullOrEmpty()) {
            hasSaved = true
            initialBookmarkDetail = entries.filterNotNull()
        }
    }

    fun markAsChanged(current: List<app.ui.items.ListItem>?) {
        // Stores true when the entries differ from the baseline. For example, a baseline [A, B]
        // and current entries [B, A] count as changed, because entries are compared by position.
        repository.saveRefreshData(!isEqualsTo(initialBookmarkDetail, toOrderEntries(current)))
    }

    private fun toOrderEntries(items: List<app.ui.items.ListItem>?): List<OrderEntry> {
        val result = ArrayList<OrderEntry>()

        // Items that are not an OrderEntryItem are skipped, so [x, A, B], where x is any other
        // ListItem, yields [A, B].
        items?.filterNotNull()?.forEach { item ->
            if (item is app.bookmarks.detail.OrderEntryItem) {
                result.add(item.entry)
            }
        }

        return result
    }

    private fun isEqualsTo(first: List<OrderEntry>, second: List<OrderEntry>): Boolean {
        // Lists of different length differ at once. Otherwise each pair at the same index is
        // compared with OrderEntry's equals.
        if (first.size != second.size) {
            return false
        }

        for (i in first.indices) {
            if (first[i] != second[i]) {
                return false
            }
        }

        return true
    }

    fun clearRefreshData() {
        repository.clearRefreshFlag()
    }
}
