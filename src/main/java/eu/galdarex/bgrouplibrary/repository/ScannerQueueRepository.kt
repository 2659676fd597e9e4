/*
 * Keeps barcode scans in the Room database. queueScan stores a pending ScanQueueEntry for a
 * company and user. saveScan records a ScanEntry and, when a product is known, its ScanProduct.
 * getQueueEntries returns LiveData of the queued entries joined with their saved products. Writes
 * go through Database.execute with task objects. Construction moves items from the legacy
 * ScannerQueueStorage into the queue, empties that storage and submits a task carrying the date
 * twelve months back; getInstance keeps one shared instance.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.room.RoomSQLiteQuery
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.data.LegacyScannerQueueItem
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.ScanEntry
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.tools.storage.ScannerQueueStorage
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.chemical.DatabaseBuilder
import app.chemical.ScanQueryCallable
import app.chemical.ScanQueueWriteTask
import adapters.ConsentActionTask

open internal class ScannerQueueRepository(context: Context): BaseRepository(context) {

    @JvmField var database: Database

    init {

        val application: ApiClient = ApiClient.instance

        database = DatabaseBuilder.getDatabase(context)

        val storage = ScannerQueueStorage(context)

        // move scans queued in the legacy storage into the database
        try {

            // Any exception while reading or moving the items, including this cast, is swallowed,
            // and storeQueue is then skipped, so the legacy items remain for the next
            // construction.
            val items: List<LegacyScannerQueueItem> = (storage.getQueue(context).data as ScannerQueueStorage.QueueList).items

            // The HashSet drops items that are equal under LegacyScannerQueueItem.equals, so such
            // duplicates are queued once, in no set order.
            val set = HashSet<LegacyScannerQueueItem>(items)

            if (set.size > 0) {

                val iterator = set.iterator()

                while(iterator.hasNext()) {

                    var item = iterator.next()

                    // Moved scans get a null company and user, so they are stored under the user
                    // id "anonymous" and whatever getCompanyValue returns for null.
                    queueScan(null, null, item.code, item.quantity)

                }

            }

            storage.storeQueue(context, ScannerQueueStorage.QueueList(ArrayList()))

        } catch (e: Exception) {

            e.message

        }

        val time = DateTime()

        val dateTime = time.minusMonths(12)

        // The cutoff is the calendar day, in the DateTime's own chronology, twelve months before
        // construction.
        val date = LocalDate(dateTime.millis, dateTime.chronology)

        Database.execute(database, ConsentActionTask(21, database, date))

    }

    /**
     * The timestamp is taken when the method runs, not passed in; quantity is stored as given.
     */
    fun queueScan(company: SalesCompany?, user: User?, code: String?, quantity: Int) {

        val scanQueueEntry = ScanQueueEntry()

        scanQueueEntry.company = SalesCompany.getCompanyValue(company)

        scanQueueEntry.userid = getUserId(user)

        scanQueueEntry.code = code

        scanQueueEntry.quantity = quantity

        scanQueueEntry.dateTime = DateTime()

        Database.execute(database, ScanQueueWriteTask(database, scanQueueEntry, 0))

    }

    /**
     * Unlike queueScan, company and userid arrive as strings; they must match getCompanyValue and
     * getUserId output for the saved product to join with queued entries in getQueueEntries.
     */
    fun saveScan(company: String?, userid: String?, eancode: String?, product: Product?, amount: Int, time: DateTime) {

        val scanEntry = ScanEntry()

        scanEntry.company = company

        scanEntry.userid = userid

        scanEntry.eancode = eancode

        scanEntry.amount = amount

        scanEntry.time = time.millis

        // The time is stored twice: as epoch millis and as a calendar day.
        scanEntry.date = LocalDate(time.millis, time.chronology)

        Database.execute(database, ConsentActionTask(19, database, scanEntry))

        // Without a product only the ScanEntry is written, so queued entries with this code show
        // null product_ columns unless an earlier save stored a product.
        if (product != null) {

            val scanProduct = ScanProduct.productToScanProduct(company, userid, eancode, product, time)

            Database.execute(database, ConsentActionTask(20, database, scanProduct))

        }
    }

    fun getQueueEntries(company: SalesCompany?, user: User?): LiveData<*> {

        val dao = database.scanQueueDao()

        val companyValue = SalesCompany.getCompanyValue(company)

        val userId = getUserId(user)

        // The LEFT JOIN keeps queue entries that have no saved product, and the product_ aliases
        // keep product columns apart from the queue entry's own.
        val query = RoomSQLiteQuery.acquire("SELECT a.*, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM scan_queue_entries a LEFT JOIN scan_product b ON a.code = b.eancode AND a.company = b.company AND a.userid = b.userid WHERE a.company = ? AND a.userid = ?", 2)

        // If getCompanyValue gives null, the bound NULL makes a.company = ? never true, and no
        // rows come back.
        if (companyValue == null) {

            query.bindNull(1)

        } else {

            query.bindString(1, companyValue)

        }

        if (userId == null) {

            query.bindNull(2)

        } else {

            query.bindString(2, userId)

        }

        // The LiveData re-runs the query when either table changes, so a saveScan that writes a
        // product also refreshes the queued rows.
        return dao.db.invalidationTracker.createLiveData(arrayOf("scan_queue_entries", "scan_product"), ScanQueryCallable(dao, query, 2))

    }

    /**
     * The user's queued scans with their products, read once (the same query as getQueueEntries,
     * which keeps following the tables). Start it with execute(observer).
     */
    fun loadQueue(company: SalesCompany?, user: User?): QueueLoad = QueueLoad(getQueueEntries(company, user))

    /** One read of the queue: takes the first list its source delivers, then leaves the source. */
    class QueueLoad(private val source: LiveData<*>) : MediatorLiveData<Any?>() {
        fun execute(observer: Observer<Any?>) {
            addSource(source) {
                // Removing the source before storing the value means later table changes are
                // ignored.
                removeSource(source)
                value = it
            }
            // observeForever makes the mediator active, which starts the source query; the
            // observer stays attached until the caller removes it.
            observeForever(observer)
        }
    }
    companion object {

        var instance: ScannerQueueRepository? = null

        /**
         * Only the first context passed builds the instance; later calls ignore their context.
         */
        @JvmStatic fun getInstance(context: Context): ScannerQueueRepository {

             if (instance == null) {

                 instance = ScannerQueueRepository(context)

             }

            return instance!!

        }

        @JvmStatic fun getUserId(currentUser: User?): String? {

            // Anonymous and missing users share the id "anonymous"; a signed-in user's uid is
            // returned as is, even if null.
            return if (currentUser == null || currentUser.isAnonymous) "anonymous" else currentUser.uid

        }

    }

}
