/*
 * Turns the rows of a scanner query into lists of history, most-scanned or queue records, using
 * the kind chosen by whichever DAO built the callable. call runs the query on the stored database,
 * finds each column index once, then walks the cursor, building one record per row. Each record
 * gets the joined product that readProduct reads from the product_* columns of that same row. The
 * query object lives as long as the callable, so call may run many times on it.
 */
package app.chemical;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import eu.galdarex.bgrouplibrary.data.db.ScanEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;
import eu.galdarex.bgrouplibrary.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one prepared scanner query and maps its rows by kind: 0 the history (entry_* columns with
 * the product_* columns) as a list of ScanProductEntry, 1 the most scanned products (eancode,
 * scanCount, product_*) as a list of ScanProductCountEntry, 2 the queue (scan_queue_entries
 * columns with product_*) as a list of ScanQueueProductEntry. The query is released only when the
 * callable is collected, so a LiveData can re-run it.
 */
public final class ScanQueryCallable implements Callable<Object> {

    public final RoomDatabase database;
    public final RoomSQLiteQuery query;
    /**
     * Kinds 0 and 1 have their own mappings; every other value maps rows as queue entries.
     */
    public final int kind;

    /**
     * Both public constructors only take the database of the DAO they are given and pass it on, so
     * the two DAOs share one mapping path.
     */
    public ScanQueryCallable(ScanEntryDao dao, RoomSQLiteQuery query, int kind) {
        this(dao.database, query, kind);
    }

    public ScanQueryCallable(ScanQueueDao dao, RoomSQLiteQuery query, int kind) {
        this(dao.database, query, kind);
    }

    private ScanQueryCallable(RoomDatabase database, RoomSQLiteQuery query, int kind) {
        this.database = database;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // A new cursor is opened on each call and closed in the finally block below, even when a
        // column lookup throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            switch (kind) {
                case 0: {
                    // Indexes are resolved once before the loop; getColumnIndexOrThrow throws
                    // IllegalArgumentException if the query did not select the column, so a
                    // caller's query must name its columns exactly entry_id, entry_date and so on.
                    final int id = CursorUtil.getColumnIndexOrThrow(cursor, "entry_id");
                    final int date = CursorUtil.getColumnIndexOrThrow(cursor, "entry_date");
                    final int time = CursorUtil.getColumnIndexOrThrow(cursor, "entry_time");
                    final int eancode = CursorUtil.getColumnIndexOrThrow(cursor, "entry_eancode");
                    final int amount = CursorUtil.getColumnIndexOrThrow(cursor, "entry_amount");
                    // Sized to the row count up front; a query with no rows gives an empty list,
                    // never null.
                    final List<ScanProductEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ScanEntry entry = new ScanEntry();
                        entry.setId(cursor.getLong(id));
                        // The date column holds text that Converters turns into a date object.
                        entry.setDate(Converters.fromLocalDate(cursor.getString(date)));
                        entry.setTime(cursor.getLong(time));
                        entry.setEancode(cursor.getString(eancode));
                        entry.setAmount(cursor.getInt(amount));
                        final ScanProductEntry item = new ScanProductEntry();
                        item.setEntry(entry);
                        // readProduct can return null, so a history entry whose product was not
                        // joined keeps a null product.
                        item.setProduct(readProduct(cursor));
                        result.add(item);
                    }
                    return result;
                }
                case 1: {
                    // Plain column names here, so the caller's query must alias its count column
                    // as scanCount.
                    final int eancode = CursorUtil.getColumnIndexOrThrow(cursor, "eancode");
                    final int scanCount = CursorUtil.getColumnIndexOrThrow(cursor, "scanCount");
                    final List<ScanProductCountEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ScanProductCountEntry item = new ScanProductCountEntry();
                        item.setEancode(cursor.getString(eancode));
                        item.setScanCount(cursor.getInt(scanCount));
                        item.setProduct(readProduct(cursor));
                        result.add(item);
                    }
                    return result;
                }
                default: {
                    // Anything other than kind 0 or 1 lands here.
                    final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int company = CursorUtil.getColumnIndexOrThrow(cursor, "company");
                    final int userid = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
                    final int code = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    final int quantity = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
                    final int dateTime = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
                    final int state = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    final int syncDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "synchronizeDateTime");
                    final List<ScanQueueProductEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final ScanQueueEntry entry = new ScanQueueEntry();
                        entry.setId(cursor.getLong(id));
                        entry.setCompany(cursor.getString(company));
                        entry.setUserid(cursor.getString(userid));
                        entry.setCode(cursor.getString(code));
                        entry.setQuantity(cursor.getInt(quantity));
                        // Both timestamps are stored as text and parsed by
                        // Converters.fromDateTime.
                        entry.setDateTime(Converters.fromDateTime(cursor.getString(dateTime)));
                        entry.setState(cursor.getInt(state));
                        entry.setSynchronizeDateTime(Converters.fromDateTime(cursor.getString(syncDateTime)));
                        final ScanQueueProductEntry item = new ScanQueueProductEntry();
                        item.setEntry(entry);
                        item.setProduct(readProduct(cursor));
                        result.add(item);
                    }
                    return result;
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }

    /**
     * Reads the product_* columns of the current row; a row whose product columns are all NULL
     * (no joined product) gives null.
     */
    public static ScanProduct readProduct(Cursor cursor) {
        // Position i in this array matches index[i] below; moving a name without moving its setter
        // would put values into the wrong fields.
        final String[] names = {"product_eancode", "product_baseproduct", "product_company", "product_userid",
                "product_time", "product_code", "product_image", "product_title", "product_subtitle",
                "product_salesunit", "product_contentunit", "product_salesstatus", "product_abocapble",
                "product_plaincode", "product_shadowmaterial", "product_b2bonly", "product_name"};
        final int[] index = new int[names.length];
        boolean allNull = true;
        // Indexes are looked up again for every row, since this helper gets only the cursor. A row
        // counts as product-less only when all 17 columns are NULL; one non-null column is enough
        // to build a product.
        for (int i = 0; i < names.length; i++) {
            index[i] = CursorUtil.getColumnIndexOrThrow(cursor, names[i]);
            allNull &= cursor.isNull(index[i]);
        }
        if (allNull) {
            return null;
        }
        final ScanProduct product = new ScanProduct();
        product.setEancode(cursor.getString(index[0]));
        product.setBaseProduct(cursor.getString(index[1]));
        product.setCompany(cursor.getString(index[2]));
        product.setUserid(cursor.getString(index[3]));
        // When only some columns are NULL, numeric getters such as getLong read those as 0.
        product.setTime(cursor.getLong(index[4]));
        product.setCode(cursor.getString(index[5]));
        product.setImage(cursor.getString(index[6]));
        product.setTitle(cursor.getString(index[7]));
        product.setSubtitle(cursor.getString(index[8]));
        product.setSalesUnit(cursor.getLong(index[9]));
        product.setContentUnit(cursor.getString(index[10]));
        product.setSalesStatus(cursor.getString(index[11]));
        // Flags are stored as integers; any non-zero value reads as true, so 0 (and a NULL read as
        // 0) gives false.
        product.setAboCapable(cursor.getInt(index[12]) != 0);
        product.setPlainCode(cursor.getString(index[13]));
        product.setShadowMaterial(cursor.getInt(index[14]) != 0);
        product.setB2bOnly(cursor.getInt(index[15]) != 0);
        product.setName(cursor.getString(index[16]));
        return product;
    }
}
