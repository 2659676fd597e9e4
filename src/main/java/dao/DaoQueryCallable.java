/*
 * call works in three stages without a transaction: the first row of the given query becomes the
 * customer, a second query loads that customer's tss_scan_entry rows, and findProduct then looks
 * up one scan_product row for each entry. Each query acquired here is released in its own finally
 * block, while the query passed in is released only in finalize, because the caller owns it and
 * may run it again.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.chemical.ScanQueryCallable;
import androidx.room.util.DBUtil;

import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.tss.Customer;
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts;
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct;
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a one-customer query of the TSS DAO and gives that customer with its scan entries, each
 * with the scanned product its EAN code (or resolved product code) names, as CustomerProducts
 * (kind 1, the form CustomerDetailListActivity uses); null when no customer row matches. The
 * query is released when the callable is collected, so a LiveData can re-run it.
 */
public final class DaoQueryCallable implements Callable<CustomerProducts> {

    /**
     * Gives every column a product_ prefix for the row reader the cursor is handed to; ORDER BY
     * time DESC LIMIT 1 picks the most recent scan when several rows share one EAN code.
     */
    private static final String PRODUCT_SQL = "SELECT eancode product_eancode, baseproduct product_baseproduct, company product_company, userid product_userid, time product_time, code product_code, image product_image, title product_title, subtitle product_subtitle, salesunit product_salesunit, contentunit product_contentunit, salesstatus product_salesstatus, abocapble product_abocapble, plaincode product_plaincode, shadowmaterial product_shadowmaterial, b2bonly product_b2bonly, name product_name FROM scan_product WHERE eancode = ? ORDER BY time DESC LIMIT 1";

    public final TssDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public DaoQueryCallable(TssDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public CustomerProducts call() {
        final Customer customer;
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Only the first matching row is read; any further rows are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            customer = TssDao.readCustomer(cursor);
        } finally {
            cursor.close();
        }
        // A query of its own, bound to the customer's id and released right after reading,
        // separate from the query the callable was built with.
        final RoomSQLiteQuery entryQuery = RoomSQLiteQuery.acquire("SELECT * FROM tss_scan_entry WHERE customerListID = ?", 1);
        entryQuery.bindLong(1, customer.getId());
        final List<TssScanEntry> entries = new ArrayList<>();
        final Cursor entryCursor = DBUtil.query(dao.database, entryQuery, false, null);
        try {
            while (entryCursor.moveToNext()) {
                entries.add(TssDao.readScanEntry(entryCursor));
            }
        } finally {
            entryCursor.close();
            entryQuery.release();
        }
        final List<ScanEntryProduct> products = new ArrayList<>(entries.size());
        for (TssScanEntry entry : entries) {
            // The resolved product code wins over the scanned one: an entry scanned as "A" and
            // resolved to "B" is looked up as "B"; with both codes null, findProduct gives no
            // product.
            final String code = entry.getResolvedEANProductCode() != null ? entry.getResolvedEANProductCode() : entry.getEanCode();
            // Runs one product query per entry, so the number of queries grows with the number of
            // entries.
            products.add(new ScanEntryProduct(entry, findProduct(code)));
        }
        return new CustomerProducts(customer, products);
    }

    private ScanProduct findProduct(String eancode) {
        // A null code gives no product and skips the query entirely.
        if (eancode == null) {
            return null;
        }
        final RoomSQLiteQuery productQuery = RoomSQLiteQuery.acquire(PRODUCT_SQL, 1);
        productQuery.bindString(1, eancode);
        final Cursor cursor = DBUtil.query(dao.database, productQuery, false, null);
        try {
            // No matching scan_product row leaves the entry paired with a null product.
            return cursor.moveToFirst() ? ScanQueryCallable.readProduct(cursor) : null;
        } finally {
            cursor.close();
            productQuery.release();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
