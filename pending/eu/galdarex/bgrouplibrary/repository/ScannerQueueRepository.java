package eu.galdarex.bgrouplibrary.repository;

import app.chemical.DatabaseBuilder;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.data.LegacyScannerQueueItem;
import eu.galdarex.bgrouplibrary.data.db.ScanEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.database.Database;
import eu.galdarex.bgrouplibrary.service.BgroupServiceHelper;
import eu.galdarex.bgrouplibrary.tools.storage.ScannerQueueStorage;
import eu.galdarex.bgrouplibrary.utils.BgroupApplication;
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver;
import eu.galdarex.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * class that manages the scanner queue
 */
@SuppressWarnings("unused")
public class ScannerQueueRepository extends Repository {

    private static final int MAX_HISTORY_MONTHS = 12;
    private final static String TAG = "ScannerQueueRepository";

    private static ScannerQueueRepository INSTANCE;
    private final Database mDatabase;
    private final BgroupServiceHelper mService;


    /**
     * returns the singleton
     */
    public static ScannerQueueRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ScannerQueueRepository(context);
        }
        return INSTANCE;
    }

    /**
     * constructor
     */
    private ScannerQueueRepository(Context context) {
        super(context);
        // The legacy queue is migrated before old rows are cleaned up, and both happen whenever
        // the singleton is first created.
        mService = BgroupApplication.getOccServiceHelper();
        mDatabase = DatabaseBuilder.getDatabase(context);

        migratedLocalStorageToDatabase(context);

        // Removes data older than MAX_HISTORY_MONTHS, counted from the current moment.
        mDatabase.cleanUp(new DateTime().minusMonths(MAX_HISTORY_MONTHS).toLocalDate());
    }


    /**
     * migrates ScannerQueueStorage into database
     *
     * @param context the context
     */
    @SuppressWarnings("unchecked")
    private void migratedLocalStorageToDatabase(Context context) {
        ScannerQueueStorage scannerQueueStorage = new ScannerQueueStorage(context);
        try {
            // Legacy items go into a set, so items that are equal to each other are queued only
            // once. They are stored without a company or user, so they end up under "unknown" and
            // "anonymous".
            Set<LegacyScannerQueueItem> items = new HashSet<>(((ScannerQueueStorage.QueueList) scannerQueueStorage.getQueue(context).getData()).getItems());
            if (items.size() > 0) {
                for (LegacyScannerQueueItem item : items) {
                    addQueueItem(null, null, item.getCode(), item.getQuantity());
                }
            }
            // The legacy storage is emptied only after every item has been added. If anything
            // fails first, it is left as is and the next construction migrates it again.
            scannerQueueStorage.storeQueue(context, new ScannerQueueStorage.QueueList(new ArrayList<>()));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * adds an entry to the history
     *
     * @param currentCompany the current company
     * @param currentUser    the current User
     * @param code           the barcode
     * @param product        the product information
     * @param amount         the new current amount
     */
    @SuppressWarnings("unused")
    public void addScanEntry(SalesCompany currentCompany, User currentUser, String code, Product product, int amount) {
        // Uses the current time as the scan time.
        addScanEntry(currentCompany, currentUser, code, product, amount, new DateTime());
    }


    /**
     * adds an entry to the history
     *
     * @param company  the company
     * @param user     the user
     * @param code     the code
     * @param product  product
     * @param amount   amount
     * @param dateTime datetime of last scan
     */
    public void addScanEntry(SalesCompany company, User user, String code, Product product, int amount, DateTime dateTime) {
        addScanEntry(getCompanyValue(company), getUserValue(user), code, product, amount, dateTime);
    }

    /**
     * adds an entry to the history
     *
     * @param company  the company id
     * @param userid   the user id
     * @param code     the code
     * @param product  product
     * @param amount   amount
     * @param dateTime datetime of last scan
     */
    private void addScanEntry(String company, String userid, String code, Product product, int amount, DateTime dateTime) {
        // The scan row is always written. A product row is added only when product information is
        // present.
        ScanEntry entry = new ScanEntry();
        entry.setCompany(company);
        entry.setUserid(userid);
        entry.setEancode(code);
        entry.setAmount(amount);
        // The time in milliseconds and the local date both come from the same dateTime, in the
        // default time zone.
        entry.setTime(dateTime.getMillis());
        entry.setDate(dateTime.toLocalDate());

        mDatabase.addScanEntry(entry);
        if (product != null) {
            ScanProduct scanProduct = productToScanProduct(company, userid, code, product, dateTime);
            mDatabase.addScanProduct(scanProduct);
        }
    }

    /**
     * converted product object into ScanProduct, a suitable object for database insertion
     *
     * @param company  the company id
     * @param userid   the user id
     * @param eancode  the eancode
     * @param product  product
     * @param dateTime datetime of last scan
     * @return the ScanProduct
     */
    private ScanProduct productToScanProduct(final String company, final String userid, final String eancode, final Product product, final DateTime dateTime) {
        ScanProduct scanProduct = new ScanProduct();
        scanProduct.setCompany(company);
        scanProduct.setUserid(userid);
        scanProduct.setEancode(eancode);
        scanProduct.setBaseProduct(product.getBaseProduct());
        scanProduct.setCode(product.getCode());
        scanProduct.setName(product.getName());
        scanProduct.setTitle(product.getTitle());
        scanProduct.setSubtitle(product.getSubTitle());
        scanProduct.setSalesUnit(product.getSalesUnit());
        scanProduct.setContentUnit(product.getContentUnit());
        // The image is the URL of the first media entry, or null when there is none.
        scanProduct.setImage(product.getMediaData() != null && product.getMediaData().size() > 0 ? ((MediaData) product.getMediaData().get(0)).getUrl() : null);
        scanProduct.setSalesStatus(product.getSalesStatus());
        scanProduct.setAboCapable(product.isAboCapable());
        scanProduct.setPlainCode(product.getArticleId());
        scanProduct.setShadowMaterial(product.isShadowProduct());
        scanProduct.setB2bOnly(product.isB2bOnly());
        scanProduct.setTime(dateTime.getMillis());
        return scanProduct;
    }

    /**
     * loads queue entries (=unchecked items)
     *
     * @param company the company id
     * @param user    the user id
     * @return livedata with the queue entries
     */
    public LiveData<List<ScanQueueProductEntry>> getQueueEntries(SalesCompany company, User user) {
        // Company and user are keyed by getCompanyValue() and getUserValue(), so queries match
        // only rows written with the same normalisation.
        return mDatabase.scanDao().getQueueEntries(getCompanyValue(company), getUserValue(user));
    }


    /**
     * loads history entries from the last MAX_HISTORY_MONTHS months
     *
     * @param company the company id
     * @param user    the user id
     * @return livedata with the history entries
     */
    public LiveData<List<ScanProductEntry>> getHistoryEntries(SalesCompany company, User user) {
        // The cutoff is the start of today, MAX_HISTORY_MONTHS back, in local time, so the window
        // always begins on a whole day.
        long date = (new LocalDate()).minusMonths(MAX_HISTORY_MONTHS).toDateTimeAtStartOfDay().getMillis();
        return mDatabase.scanDao().getHistoryEntries(getCompanyValue(company), getUserValue(user), date);
    }


    /**
     * returns the most frequently scanned entries
     *
     * @param company  the company id
     * @param user     the user id
     * @return livedata with the most scanned entries
     */
    public LiveData<List<ScanProductCountEntry>> getMostScannedEntries(SalesCompany company, User user) {
        long date = (new LocalDate()).minusMonths(MAX_HISTORY_MONTHS).toDateTimeAtStartOfDay().getMillis();
        // Returns at most 40 entries.
        return mDatabase.scanDao().getMostScannedEntries(getCompanyValue(company), getUserValue(user), date, 40);
    }


    /**
     * deletes a history entry from the provided date
     *
     * @param company the company id
     * @param user    the user id
     * @param code    code
     * @param date    date
     * @param amount  the amount that should be decreased, null decreases by 1
     */
    public void deleteHistoryEntry(SalesCompany company, User user, String code, LocalDate date, Integer amount) {
        // A null amount is treated as 1.
        mDatabase.deleteScanEntriesByCode(getCompanyValue(company), getUserValue(user), code, date, amount == null ? 1 : amount);
    }


    /**
     * deletes all history entries with the specified code
     *
     * @param company the company id
     * @param user    the user id
     * @param code    code
     */
    public void deleteScanEntries(SalesCompany company, User user, String code) {
        mDatabase.deleteScanEntriesByCode(getCompanyValue(company), getUserValue(user), code);
    }


    /**
     * adds an queue entry = unchecked item
     *
     * @param currentCompany the current company
     * @param currentUser    the current User
     * @param code           the barcode
     * @param quantity       quantity
     */
    public void addQueueItem(SalesCompany currentCompany, User currentUser, String code, int quantity) {
        ScanQueueEntry entry = new ScanQueueEntry();
        entry.setCompany(getCompanyValue(currentCompany));
        entry.setUserid(getUserValue(currentUser));
        entry.setCode(code);
        entry.setQuantity(quantity);
        // The queue entry keeps the time of the scan, which becomes the scan time in the history
        // once the entry is checked.
        entry.setDateTime(new DateTime());
        mDatabase.addScanQueueEntry(entry);
    }


    /**
     * returns the company id from company object
     *
     * @param company the company
     * @return the company id
     */
    private String getCompanyValue(SalesCompany company) {
        // The uid is lowercased so that the same company stored with different letter case maps to
        // one key. A null company maps to "unknown".
        return company != null ? company.getUid().toLowerCase() : "unknown";
    }

    /**
     * returns the user id from user object
     *
     * @param user the user
     * @return the user id
     */
    private String getUserValue(User user) {
        // A null user and an anonymous user share the key "anonymous".
        return user != null && !user.isAnonymous() ? user.getUid() : "anonymous";
    }


    /**
     * removes entry from queue
     *
     * @param item entry
     */
    public void removeFromQueue(ScanQueueEntry item) {
        mDatabase.deleteScanQueueEntry(item);
    }

    /**
     * loads product information for the specified item
     *
     * @param item item
     * @return livedata with the result
     */
    public LiveData<ScanQueueProductEntry> loadProductInformation(final Context context, final ScanQueueEntry item) {
        // Posted once, from the service callback, so the value can arrive on a background thread.
        final MutableLiveData<ScanQueueProductEntry> data = new MutableLiveData<>();
        BgroupApplication.getOccServiceHelper().getArticleByEAN(new SaferResponseReceiver<Product>() {

            @Override
            public void onSaferResponse(Response<Product> response) {
                Product article = response.getData();

                // state 1: checked
                item.setState(1);
                item.setSynchronizeDateTime(new DateTime());
                // The history entry is dated at the original scan time, while the product row
                // below gets the current time.
                addScanEntry(item.getCompany(), item.getUserid(), item.getCode(), article, item.getQuantity(), new DateTime(item.getDateTime()));
                ScanProduct scanProduct = productToScanProduct(item.getCompany(), item.getUserid(), item.getCode(), article, new DateTime());

                mDatabase.addScanProduct(scanProduct);
                mDatabase.updateScanQuery(item);

                ScanQueueProductEntry result = new ScanQueueProductEntry();
                result.setProduct(scanProduct);
                result.setEntry(item);

                data.postValue(result);
            }

            @Override
            public void onSaferError(Response<ErrorList> response) {
                if (response != null && response.getData() != null && response.getData().getErrors() != null &&
                        response.getData().getErrors().size() > 0) {
                    com.calvitro.mobile.lib.http.error.Error error = (com.calvitro.mobile.lib.http.error.Error) response.getData().getErrors().get(0);
                    // On a connection failure the state is left unchanged and only the sync time
                    // is updated, so the entry stays in its current state.
                    if ("NoConnectionError".equals(error.getType())) {
                        //Internet problem so do not change the state
                        item.setSynchronizeDateTime(new DateTime());
                    } else {
                        // state 2: error
                        item.setState(2);
                        item.setSynchronizeDateTime(new DateTime());
                    }
                } else {
                    // An error without details is treated like a backend error: state 2.
                    item.setState(2);
                    item.setSynchronizeDateTime(new DateTime());
                }

                // On failure the result carries the updated entry and no product.
                ScanQueueProductEntry result = new ScanQueueProductEntry();
                result.setProduct(null);
                result.setEntry(item);

                data.postValue(result);
            }

            @Override
            public Context getContext() {
                return context;
            }

        }, null, item.getCode(), true, null);
        return data;
    }


    /**
     * removes all pending queue entries
     */
    public void clearQueue(Context context) {
        mDatabase.clearQueue();
    }

}
