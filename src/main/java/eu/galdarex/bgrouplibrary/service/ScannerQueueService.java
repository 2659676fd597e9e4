/*
 * Bound Android service that serves scan-queue data and works through pending scanned entries one
 * at a time. onCreate fetches the shared ScannerQueueRepository and OrderRepository2. The getters
 * build one LiveData per company and user on first request and keep it in maps keyed by
 * ScanQueryKey, so repeated calls share the same query. processNextEntry takes entries from the
 * head of pendingEntries and skips any that are missing or not in state 0. It requests product
 * details for the next one and observes the result with a SyncCallback. When the queue is empty,
 * it clears currentEntry and posts ErrorEvent(1) and a finished CartState.
 */
package eu.galdarex.bgrouplibrary.service;

import app.chemical.ScanQueryCallable;
import app.chemical.ScanEntryDao;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.room.RoomSQLiteQuery;

import app.api3.CartState;
import app.api3.ScanQueryKey;
import api.ScannerQueueBinder;
import app.api3.SyncCallback;

import app.ui.common.ApiClient;
import app.gift.ProductResponseHandler;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.database.Database;
import eu.galdarex.bgrouplibrary.database.Database_Impl;
import eu.galdarex.bgrouplibrary.repository.OrderRepository2;
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import events.ErrorEvent;

import org.joda.time.LocalDate;

public class ScannerQueueService extends Service {

    /*******************************************************************************
     ********************************** MEMBERS ***********************************
     ******************************************************************************/

    /**
     * Binder to access current service instance
     */
    public final ScannerQueueBinder binder = new ScannerQueueBinder(this);
    //access to data layer
    public ScannerQueueRepository queueRepository;
    public OrderRepository2 entryRepository;


    //statistics and queue products of current user(s) and company
    public final MutableLiveData<ErrorEvent> queueStatus = new MutableLiveData<>();
    /**
     * Lookups only hit when ScanQueryKey gives equal keys and hash codes for the same company and
     * user, since each call builds a new key.
     */
    public final HashMap<ScanQueryKey, LiveData> queueProductsByUser = new HashMap<>();
    public final HashMap<ScanQueryKey, LiveData> topProductsByUser = new HashMap<>();
    public final HashMap<ScanQueryKey, LiveData> pendingProductsByUser = new HashMap<>();

    /**
     * Entry currently being fetched by processNextEntry; it is null once the queue is drained.
     */
    public ScanQueueProductEntry currentEntry;
    /**
     * Consumed in insertion order: poll takes from the head.
     */
    public final LinkedList<ScanQueueProductEntry> pendingEntries = new LinkedList<>();
    public final HashSet<String> activeKeys = new HashSet<>();
    public final HashSet<String> finishedKeys = new HashSet<>();
    public final HashSet<String> failedKeys = new HashSet<>();
    /**
     * Queue entries already put into the cart, booked into the inventory, or failed; the scan
     * report screens read them to mark their rows.
     */
    public final HashSet<ScanQueueProductEntry> cartAddedEntries = new HashSet<>();
    public final HashSet<ScanQueueProductEntry> inventoryAddedEntries = new HashSet<>();
    public final HashSet<ScanQueueProductEntry> failedEntries = new HashSet<>();

    /*******************************************************************************
     ********************************* OVERRIDES **********************************
     ******************************************************************************/

    @Override
    public final IBinder onBind(Intent intent) {
        // Every bind gets the same binder, which wraps this service instance.
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The repositories are obtained here, not in field initialisers, because they need the
        // service as a Context, which is only ready once onCreate runs.
        queueRepository = ScannerQueueRepository.getInstance(this);
        entryRepository = OrderRepository2.getInstance(this);
        // Gives observers an initial status before any entry is processed.
        queueStatus.postValue(new ErrorEvent(1));
    }

    /*******************************************************************************
     ************************************ GETTERS *********************************
     ******************************************************************************/

    //counts the entries whose scan entry has state 1
    public static int countProcessedEntries(final List<ScanQueueProductEntry> entries) {
        // Entries with a null scan entry are not counted. For example, states 1, 0, 1 and one null
        // entry give 2.
        int count = 0;
        for (ScanQueueProductEntry entry : entries) {
            if (entry.getEntry() != null && entry.getEntry().getState() == 1) {
                count++;
            }
        }
        return count;
    }

    //fetches top scanned products from all entries
    public final LiveData getTopProducts(
            final SalesCompany company,
            final User user
    ) {
        // The twelve-month window is fixed when the LiveData for a key is first built. Later calls
        // with the same key reuse it and do not move the window forward.
        final ScanQueryKey key = new ScanQueryKey(company, user);
        if (!topProductsByUser.containsKey(key)) {
            // Epoch milliseconds at the start of the local day twelve months ago; only scans newer
            // than this are counted.
            final long fromTime = new LocalDate().minusMonths(12).toDateTimeAtStartOfDay().getMillis();
            final ScanEntryDao dao = queueRepository.database.scanEntryDao();
            final String companyValue = SalesCompany.getCompanyValue(company);
            final String userId = ScannerQueueRepository.getUserId(user);
            // The inner query counts scans per eancode for this company and user since fromTime.
            // The join adds the matching scan_product row, and rows are ordered by that count,
            // highest first. The 4 is the number of bound arguments.
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT a.eancode, a.scanCount, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM (SELECT eancode, company, userid, count(*) scanCount from scan_entries WHERE time > ? AND company = ? AND userid = ? GROUP BY eancode) a JOIN scan_product b ON a.eancode = b.eancode AND a.company = b.company AND a.userid = b.userid ORDER BY a.scanCount DESC LIMIT ?", 4);
            query.bindLong(1, fromTime);
            // A null company value or user id binds SQL NULL. Since a comparison with NULL never
            // matches, that query returns no rows.
            if (companyValue == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, companyValue);
            }
            if (userId == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, userId);
            }
            // Caps the result at 40 products.
            query.bindLong(4, 40);
            final Database database = (Database_Impl) dao.database;
            final String[] tables = {"scan_entries", "scan_product"};
            final ScanQueryCallable callable = new ScanQueryCallable(dao, query, 1);
            // Room reruns the callable whenever scan_entries or scan_product change, so the cached
            // LiveData stays current while it is observed.
            topProductsByUser.put(key, database.getInvalidationTracker().createLiveData(tables, callable));
        }
        return topProductsByUser.get(key);
    }

    //fetches all scan entries and their/ related products
    public final LiveData getQueueProducts(
            final SalesCompany company,
            final User user
    ) {
        final ScanQueryKey key = new ScanQueryKey(company, user);
        if (!queueProductsByUser.containsKey(key)) {
            // Only the first call per key reaches the repository; later calls get the stored
            // LiveData.
            queueProductsByUser.put(key, queueRepository.getQueueEntries(company, user));
        }
        return queueProductsByUser.get(key);
    }


    /*******************************************************************************
     ********************************* HELPERS ***********************************
     ******************************************************************************/

    public final void processNextEntry(final MutableLiveData<CartState> finish) {
        // finish must be non-null. The empty-queue path posts to it directly, and the fetch path
        // hands it to SyncCallback.
        if (pendingEntries.size() == 0) {
            currentEntry = null;
            queueStatus.postValue(new ErrorEvent(1));
            finish.postValue(new CartState(true, true, null));
        } else {
            currentEntry = pendingEntries.poll();
            // Entries with no scan entry or a state other than 0 are dropped by recursing to the
            // next one. For example, with states 1 then 0 queued, the first is skipped and the
            // second is fetched.
            if (currentEntry.getEntry() == null || currentEntry.getEntry().getState() != 0) {
                processNextEntry(finish);
            } else {
                final ScannerQueueRepository repository = queueRepository;
                final ScanQueueEntry entry = currentEntry.getEntry();

                // A fresh live data for each entry: ProductResponseHandler receives it for the
                // product result, and SyncCallback observes it.
                final LiveData productResult = new MutableLiveData();
                ApiClient.client.fetchProductDetails(new ProductResponseHandler(repository, entry, productResult, this, 1), entry.getCode(), null);
                // observeForever needs no lifecycle owner and must be called on the main thread,
                // so this branch has to run there. The observer stays registered until something
                // removes it.
                productResult.observeForever(new SyncCallback(this, finish, 1));
            }
        }
    }

    /**
     * The binding the scanner screens keep to this service.
     */
    public static class Connector extends app.api3.ServiceBinding {
        public Connector(OnConnectorListener listener) {
            super(listener);
        }
    }
}
