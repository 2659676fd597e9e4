/*
 * Keeps a user's bookmark lists. It reads the lists from the local database, sends list and entry
 * changes to the server through the shared API client, and hands the results back as LiveData.
 * Each request method builds a fresh MutableLiveData, wraps it in a receiver that turns the server
 * answer into a ResultWrapper, starts the request and returns the holder at once, before any
 * answer arrives. Two maps keep one LiveData for each (user, type) list and each (user, list)
 * detail, so all callers asking for the same key share one holder. Detail-changing calls write
 * successful answers into that shared holder, either through LoadStockDataTask or through the
 * ListToDetail receivers. A SharedPreferences flag records that the lists should be loaded again.
 */
package eu.galdarex.bgrouplibrary.repository

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.utils.SingletonHolder
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api3.BgroupApiClient
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.http.error.ErrorList
import app.chemical.DatabaseBuilder
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkList
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.AddAllQuery
import com.calvitro.mobile.lib.commerce.data.bookmarks.query.CreateBookmarkQuery
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType
import com.calvitro.mobile.lib.commerce.query.QueryChangeBookmarkEntry
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.repository.receivers.DataResponseReceiver
import eu.galdarex.bgrouplibrary.database.task.SyncBookmarksTask
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import androidx.lifecycle.Observer
import eu.galdarex.bgrouplibrary.tools.ResponseType
import app.common.ResourceFormatter
import java.util.ArrayList
import java.util.HashMap

/**
 * Repository for bookmark-related functionality.
 *
 * Endpoints are built from string resource ids (the raw numbers below) formatted with the user id.
 */
class BookmarkRepository(
        context: Context
) {

    /**
     * The client is taken once, at construction. Every endpoint takes its context, config,
     * department and the user id in the path from this client through resolveUserId(null), so the
     * userId parameters of the methods below only key the caches and the database sync.
     */
    val occService: BgroupApiClient = ApiClient.client
    val database: Database = DatabaseBuilder.getDatabase(context)
    /**
     * Filled lazily by getBookmarkList with the DAO's LiveData. Entries are never removed by this
     * class, so a key keeps its first holder for the repository's lifetime.
     */
    val bookmarkListCache = HashMap<Key, LiveData<*>>()
    /**
     * Holders are created empty by getDetailLiveData and later filled by LoadStockDataTask or
     * BookmarkListToDetailResponseReceiver. Any caller holding one sees later updates.
     */
    val bookmarkDetailCache = HashMap<DetailKey, LiveData<ResultWrapper<*>>>()
    /**
     * Lazy, so the default preferences are opened only when the refresh flag is first read or
     * written.
     */
    val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    /**
     * The first call for a user and type asks the DAO and caches its LiveData. Every later call
     * returns that same object instead of querying again.
     */
    fun getBookmarkList(userId: String, type: BookmarkType): LiveData<*> {
        val key = Key(userId, type)

        if (bookmarkListCache[key] == null) {
            bookmarkListCache[key] = database.bookmarkDao().getList(userId, type)
        }

        // The map lookup is nullable only to the compiler; after the store above it yields the
        // cached holder. The fallback is an uncached empty holder.
        return bookmarkListCache[key] ?: MutableLiveData<Any?>()
    }

    /**
     * Callers cast the result to MutableLiveData, which holds for entries created here because
     * this method stores a MutableLiveData.
     */
    fun getDetailLiveData(userId: String, listId: String): LiveData<ResultWrapper<*>> {
        val detailKey = DetailKey(userId, listId)

        if (bookmarkDetailCache[detailKey] == null) {
            bookmarkDetailCache[detailKey] = MutableLiveData()
        }

        return bookmarkDetailCache[detailKey] ?: MutableLiveData()
    }

    /**
     * GETs the user's lists. The receiver syncs them into the database under this type and userId,
     * then posts the stored rows to the returned holder.
     */
    fun fetchBookmarkList(userId: String, type: BookmarkType): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        val receiver =
                BookmarkListResponseReceiver(
                        type,
                        userId,
                        database,
                        liveData
                )

        // Only SHARED selects the shared-bookmarks URL; every other type uses the plain user
        // bookmarks URL.
        val shared: Boolean = type == BookmarkType.SHARED

        val endpoint = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        if (shared) R.string.url_user_shared_bookmarks else R.string.url_user_bookmarks,
                        occService.resolveUserId(null)
                ),
                occService.department
        )

        // The answer is parsed as a RemoteBookmarkList and an error body as an ErrorList.
        occService.sendRequest(
                receiver,
                ResponseType(20, RemoteBookmarkList::class.java, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "GET",
                null,
                null
        )

        return liveData
    }

    /**
     * DELETEs one entry from a list. The server answers with the lists, which are handled as USER
     * lists, so for a non-null userId the database is synced from that answer.
     */
    fun removeBookmarkEntry(
            userId: String?,
            listId: String?,
            entryId: String?
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()

        val receiver =
                BookmarkListResponseReceiver(
                        BookmarkType.USER,
                        userId,
                        database,
                        liveData
                )

        val endpoint = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        R.string.url_user_delete_bookmark_entry,
                        occService.resolveUserId(null),
                        listId,
                        entryId
                ),
                occService.department
        )

        occService.sendRequest(
                receiver,
                ResponseType(20, RemoteBookmarkList::class.java, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "DELETE",
                null,
                null
        )

        return liveData
    }

    /**
     * DELETEs a whole list; the answer is handled as in removeBookmarkEntry.
     */
    fun removeBookmarkList(userId: String?, listId: String?): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()

        val receiver =
                BookmarkListResponseReceiver(
                        BookmarkType.USER,
                        userId,
                        database,
                        liveData
                )

        val endpoint = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        R.string.url_user_delete_bookmark,
                        occService.resolveUserId(null),
                        listId
                ),
                occService.department
        )

        occService.sendRequest(
                receiver,
                ResponseType(20, RemoteBookmarkList::class.java, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "DELETE",
                null,
                null
        )

        return liveData
    }


    /**
     * Works in two stages. The receiver posts the server's wrapper only to
     * fetchBookmarkFromServer. LoadStockDataTask then copies a successful result into the shared
     * detail holder and forwards the outcome, success or not, to the returned liveData.
     */
    fun fetchBookmarkDetail(userId: String, listId: String): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        val fetchBookmarkFromServer = MutableLiveData<Any?>()
        // This is the shared holder for the (userId, listId) pair, the same object other screens
        // observe through getDetailLiveData.
        val bookmarkLiveData = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val receiver = BookmarkDetailResponseReceiver(
                token = null,
                output = fetchBookmarkFromServer
        )

        val endpoint = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        R.string.url_user_bookmark_detail,
                        occService.resolveUserId(null),
                        listId
                ),
                occService.department
        )

        occService.sendRequest(
                receiver,
                ResponseType(20, RemoteBookmarkEntry::class.java, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "GET",
                null,
                null
        )

        // Attaching after the request is sent still catches an answer that arrived first, because
        // a LiveData hands its current value to a newly added observer.
        LoadStockDataTask(
                bookmarkLiveData,
                fetchBookmarkFromServer,
                occService,
                liveData
        ).attach()

        return liveData
    }

    /**
     * GETs one of two request URLs, chosen by isAllGiftList. The userId argument goes into the URL
     * after the resolved user id.
     */
    fun fetchBookmarkEntries(userId: String?, isAllGiftList: Boolean): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        // This is the same object as liveData under another name; the cast below changes only its
        // static type.
        val input = liveData

        @Suppress("UNCHECKED_CAST")
        val emitsCreationDate = CacheWritingReceiver<Any?>(input as MutableLiveData<ResultWrapper<Any?>>)

        val endpoint: String = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        if (isAllGiftList) R.string.url_user_bookmark_request_ean else R.string.url_user_bookmark_request_labels,
                        occService.resolveUserId(null),
                        userId
                ),
                occService.department
        )

        // The body is declared as Void, so only the outcome reaches the returned holder through
        // the CacheWritingReceiver.
        occService.sendRequest(
                emitsCreationDate,
                ResponseType(20, Void::class.java as Class<out Any>, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "GET",
                null,
                null
        )

        return liveData
    }

    /**
     * The query carries the list name, the product name and number, the list id and the quantity,
     * in that constructor order. The answer is synced as USER lists under uid.
     */
    fun createBookmark(
            uid: String,
            listName: String?,
            listId: String?,
            productNumber: String?,
            productName: String?,
            quantity: Int?
    ): MutableLiveData<Any?> {
        val query = CreateBookmarkQuery(
                listName,
                productName,
                productNumber,
                listId,
                quantity
        )

        val liveData = MutableLiveData<Any?>()
        val receiver =
                BookmarkListResponseReceiver(
                        BookmarkType.USER,
                        uid,
                        database,
                        liveData
                )

        occService.createBookmark(receiver, query)

        return liveData
    }

    /**
     * Renaming goes through the same createBookmark call, with only the list name and id set. The
     * list-to-detail receiver then puts the renamed list from the answer into the shared detail
     * holder.
     */
    fun renameBookmarkList(
            userId: String,
            listId: String,
            listName: String,
            type: BookmarkType
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        val query =
                CreateBookmarkQuery(
                        listName,
                        null,
                        null,
                        listId,
                        null
                )
        val detailCache = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val receiver = BookmarkListChangeNameResponseReceiver(
                listId,
                type,
                userId,
                database,
                detailCache,
                liveData
        )

        occService.createBookmark(receiver, query)

        return liveData
    }

    /**
     * GETs the share URL for the list. The answer's copy of this list becomes the shared detail
     * value, as when renaming.
     */
    fun shareBookmarkList(
            userId: String,
            type: BookmarkType,
            listId: String
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        val detailCache = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val receiver = BookmarkListShareResponseReceiver(
                listId,
                type,
                userId,
                database,
                detailCache,
                liveData
        )

        val endpoint = ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        R.string.url_user_bookmark_share,
                        occService.resolveUserId(null),
                        listId
                ),
                occService.department
        )

        occService.sendRequest(
                receiver,
                ResponseType(20, RemoteBookmarkList::class.java, ErrorList::class.java),
                false,
                null,
                endpoint,
                null,
                null,
                "GET",
                null,
                null
        )

        return liveData
    }

    /**
     * Changes the material of one entry. It uses the same two-stage flow as fetchBookmarkDetail,
     * so a successful answer replaces the list's detail value.
     */
    fun updateEntryMaterial(
            userId: String,
            listId: String,
            entryId: String?,
            materialId: String?
    ): MutableLiveData<Any?> {
        val returnValue = MutableLiveData<Any?>()
        val fetchBookmarkFromServer = MutableLiveData<Any?>()
        val bookmarkListLiveData = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val bookmarkParams = QueryChangeBookmarkEntry().also {
            it.setEntryId(entryId)
            it.setMaterialId(materialId)
        }

        val fetchBookmarkReceiver = BookmarkDetailResponseReceiver(
                token = null,
                output = fetchBookmarkFromServer
        )

        val input = occService

        input.updateBookmarkEntry(
                fetchBookmarkReceiver,
                listId,
                bookmarkParams
        )

        LoadStockDataTask(
                bookmarkListLiveData,
                fetchBookmarkFromServer,
                input,
                returnValue
        ).attach()

        return returnValue
    }

    /**
     * Same flow as updateEntryMaterial, but the change is a new quantity. The quantity is widened
     * to Long for the query setter.
     */
    fun updateEntryQuantity(
            quantity: Int,
            userId: String,
            listId: String,
            entryId: String?
    ): MutableLiveData<Any?> {
        val returnValue = MutableLiveData<Any?>()
        val fetchBookmarkFromServer = MutableLiveData<Any?>()
        val bookmarkListLiveData = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val bookmarkParams = QueryChangeBookmarkEntry().also {
            it.setEntryId(entryId)
            it.setQuantity(quantity.toLong())
        }

        val fetchBookmarkReceiver = BookmarkDetailResponseReceiver(
                token = null,
                output = fetchBookmarkFromServer
        )

        val input = occService

        input.updateBookmarkEntry(
                fetchBookmarkReceiver,
                listId,
                bookmarkParams
        )

        LoadStockDataTask(
                bookmarkListLiveData,
                fetchBookmarkFromServer,
                input,
                returnValue
        ).attach()

        return returnValue
    }

    /**
     * Adds every product with quantity 1. The answer lands in deleteBookmarkLiveData, and
     * QuickAddObserver passes its first value on to the holder this method returns. productName
     * keys the receiver's sync and productNumber goes both to addAllBookmarks and into the query.
     */
    fun quickAddMaterials(
            productName: String?,
            productNumber: String?,
            products: List<String>
    ): MutableLiveData<Any?> {
        val bookmarkLiveData: MutableLiveData<Any?> = MutableLiveData()
        val deleteBookmarkLiveData: MutableLiveData<Any?> = MutableLiveData()

        val products2 = products.map {
            MoreAddAllEntry(it, 1)
        }

        // "materialId:quantity" pairs separated by commas
        val productsString = products2.fold(initial = "", operation = { acc, arg ->
            "$acc${arg.materialId}:${arg.quantity},"
        }).let {
            // Drops the trailing comma. For products A and B the fold yields "A:1,B:1," and this
            // leaves "A:1,B:1". An empty product list gives an empty string, with nothing to trim.
            if (it.isNotEmpty()) {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        }

        val receiver =
                BookmarkListResponseReceiver(
                        BookmarkType.USER,
                        productName,
                        database,
                        deleteBookmarkLiveData
                )

        val options = AddAllQuery(
                productNumber,
                productsString
        )

        occService.addAllBookmarks(
                receiver,
                productNumber,
                options
        )

        // Registered after the request, which is safe because a posted value is delivered on
        // attach. The observer removes itself after the first value, so this observeForever does
        // not stay registered.
        deleteBookmarkLiveData.observeForever(
                QuickAddObserver(
                        service = this,
                        listId = productName,
                        productNumber = productNumber,
                        lastMediator = deleteBookmarkLiveData,
                        deleteBookmarkLiveData = bookmarkLiveData
                )
        )

        return bookmarkLiveData
    }

    /**
     * Like quickAddMaterials, but each entry keeps its own quantity. For example, entries (M1, 3)
     * and (M2, 5) become "M1:3,M2:5".
     */
    fun addAllEntries(
            id: String?,
            productName: String?,
            productNumber: String?,
            bookmarkEntries: ArrayList<MoreAddAllEntry>
    ): MutableLiveData<Any?> {
        // "materialId:quantity" pairs separated by commas
        val bookmarkEntriesString = bookmarkEntries.fold(
                initial = "",
                operation = { acc, bookmark ->
                    "$acc${bookmark.materialId}:${bookmark.quantity},"
                }
        ).let {
            if (it.isNotEmpty()) {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        }

        val liveData = MutableLiveData<Any?>()
        val receiver = BookmarkListResponseReceiver(
                BookmarkType.USER,
                id,
                database,
                liveData
        )

        val options = AddAllQuery(
                productNumber,
                bookmarkEntriesString
        )

        // Here productName is the second argument to addAllBookmarks, while productNumber goes
        // into the query.
        occService.addAllBookmarks(
                receiver,
                productName,
                options
        )

        return liveData
    }

    /**
     * DELETEs the list's entries through the clear URL. If the answered lists still contain this
     * list, the receiver makes it the shared detail value.
     */
    fun deleteBookmarkList(userId: String, type: BookmarkType, listId: String): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        val bookmarkLiveData = getDetailLiveData(userId, listId) as MutableLiveData<ResultWrapper<*>>

        val deleteBookmarkListResponseReceiver = BookmarkListToDetailResponseReceiver(
                listId,
                type,
                userId,
                database,
                bookmarkLiveData,
                liveData
        )

        ResourceFormatter.withDepartment(
                ResourceFormatter.formatResourceUrl(
                        occService.context,
                        occService.config,
                        R.string.url_user_clear_bookmark,
                        occService.resolveUserId(null),
                        listId
                ),
                occService.department
        ).let { endpoint ->
            occService.sendRequest(
                    deleteBookmarkListResponseReceiver,
                    ResponseType(20, RemoteBookmarkList::class.java, ErrorList::class.java),
                    false,
                    null,
                    endpoint,
                    null,
                    null,
                    "DELETE",
                    null,
                    null
            )
        }

        return liveData
    }

    /**
     * Whether the bookmark lists should be loaded again (an edited list differs from what was
     * loaded).
     */
    fun valueRefreshData(): Boolean = preferences.getBoolean("REFRESH_BOOKMARK_LIST", false)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun saveRefreshData(refresh: Boolean) {
        preferences.edit().putBoolean("REFRESH_BOOKMARK_LIST", refresh).apply()
    }

    /**
     * After removal, valueRefreshData falls back to its default of false.
     */
    fun clearRefreshFlag() {
        preferences.edit().remove("REFRESH_BOOKMARK_LIST").apply()
    }

    /**
     * Key of the cached bookmark lists: one list a user and type.
     */
    data class Key(val userId: String, val type: BookmarkType)

    /**
     * Key of the cached bookmark details: one detail a user and list.
     */
    data class DetailKey(val userId: String, val listId: String)

    /**
     * One material to put on a list with its quantity; the tracking product (when known) reports
     * the addition to analytics.
     */
    data class MoreAddAllEntry(
            val materialId: String?,
            val quantity: Int,
            val product: TrackingManager.Product? = null
    )

    /**
     * Receives a user's bookmark lists: the lists of the given type are written to the database
     * (for a known user) and go to the live data as a ResultWrapper of the stored Bookmark rows.
     */
    @Suppress("UNCHECKED_CAST")
    open class BookmarkListResponseReceiver(
            val type: BookmarkType,
            val userId: String?,
            val database: Database,
            liveData: MutableLiveData<Any?>
    ) : DataResponseReceiver<Any?>(liveData as MutableLiveData<ResultWrapper<Any?>>) {

        /**
         * The sync task is built even without a user, so transfer() still supplies the value for
         * the LiveData; only execute() is skipped for a null userId. A null answer passes the cast
         * as null, while any other type throws.
         */
        override fun transform(data: Any?): Any? {
            val sync = SyncBookmarksTask(data as RemoteBookmarkList?, type, database, userId ?: "")
            if (userId != null) {
                sync.execute()
            }
            return sync.transfer()
        }
    }

    /**
     * Like [BookmarkListResponseReceiver], but the answer itself goes to the live data; the list
     * with [listId] in it also becomes the value of that list's detail holder.
     */
    open class BookmarkListToDetailResponseReceiver(
            val listId: String,
            type: BookmarkType,
            userId: String?,
            database: Database,
            val detailCache: MutableLiveData<ResultWrapper<*>>,
            liveData: MutableLiveData<Any?>
    ) : BookmarkListResponseReceiver(type, userId, database, liveData) {

        /**
         * Returns the raw answer instead of the stored rows, and still runs the parent's database
         * sync for its side effect.
         */
        override fun transform(data: Any?): Any? = data.also { super.transform(it) }

        /**
         * Looks for the cart whose code equals listId. If the answer is not a RemoteBookmarkList,
         * or has no such cart, the detail holder is left unchanged.
         */
        override fun onResponse(response: Any?) {
            (response as? RemoteBookmarkList)?.carts?.firstOrNull { it.code == listId }?.let {
                detailCache.postValue(ResultWrapper(ResultStatus.ofSuccess(false), it))
            }
        }
    }

    /**
     * The answer to renaming a list.
     */
    class BookmarkListChangeNameResponseReceiver(
            listId: String,
            type: BookmarkType,
            userId: String?,
            database: Database,
            detailCache: MutableLiveData<ResultWrapper<*>>,
            liveData: MutableLiveData<Any?>
    ) : BookmarkListToDetailResponseReceiver(listId, type, userId, database, detailCache, liveData)

    /**
     * The answer to sharing a list.
     */
    class BookmarkListShareResponseReceiver(
            listId: String,
            type: BookmarkType,
            userId: String?,
            database: Database,
            detailCache: MutableLiveData<ResultWrapper<*>>,
            liveData: MutableLiveData<Any?>
    ) : BookmarkListToDetailResponseReceiver(listId, type, userId, database, detailCache, liveData)

    /**
     * Receives one bookmark list with its entries; the answer goes to [output] as a
     * ResultWrapper.
     */
    @Suppress("UNCHECKED_CAST")
    class BookmarkDetailResponseReceiver(
            val token: String?,
            val output: MutableLiveData<Any?>
    ) : DataResponseReceiver<Any?>(output as MutableLiveData<ResultWrapper<Any?>>) {

        /**
         * The answer passes through unchanged.
         */
        override fun transform(data: Any?): Any? = data
    }

    /**
     * Second stage of a detail request: once the server's answer arrives in [source], a success
     * becomes the list's detail value, and the outcome goes to [result]. It observes one answer
     * and then lets go.
     */
    class LoadStockDataTask(
            val detailHolder: MutableLiveData<ResultWrapper<*>>,
            val source: MutableLiveData<Any?>,
            val service: BgroupApiClient,
            val result: MutableLiveData<Any?>
    ) : Observer<Any?> {

        /**
         * Must be called once per task. The registration is undone in onChanged.
         */
        fun attach() {
            source.observeForever(this)
        }

        /**
         * The observer removes itself first, so only the first value is handled. A null or failed
         * wrapper is not written to the detail holder, but it still reaches result.
         */
        override fun onChanged(value: Any?) {
            source.removeObserver(this)
            val wrapper = value as ResultWrapper<*>?
            if (wrapper?.state?.success == true) {
                detailHolder.postValue(wrapper)
            }
            result.postValue(wrapper)
        }
    }

    /**
     * Passes the answer of a quick add (kept in [lastMediator]) on to the caller's live data and
     * stops observing.
     */
    class QuickAddObserver(
            val service: BookmarkRepository,
            val listId: String?,
            val productNumber: String?,
            val lastMediator: MutableLiveData<Any?>,
            val deleteBookmarkLiveData: MutableLiveData<Any?>
    ) : Observer<Any?> {

        /**
         * Removing itself before forwarding lets only one answer through. postValue allows this to
         * run from any thread.
         */
        override fun onChanged(value: Any?) {
            lastMediator.removeObserver(this)
            deleteBookmarkLiveData.postValue(value)
        }
    }

    /**
     * Instances are obtained through SingletonHolder, which is given this constructor and takes a
     * Context.
     */
    companion object : SingletonHolder<BookmarkRepository, Context>(::BookmarkRepository)
}
