/*
 * The constructor builds every adapter and statement on the one RoomDatabase. bindCustomer and
 * bindScanEntry put an entity's fields into positional parameters 1 to 6 and 1 to 7; the insert
 * and update adapters share them, and each update adds the row id as the last parameter for its
 * WHERE clause. readCustomer and readScanEntry convert a cursor row back, with dates stored as
 * text through ChemicalDataConverters, and loadArticleLists fetches the scan entries of many
 * customers in one IN query.
 */
package dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chemical.ChemicalDataConverters;
import eu.galdarex.bgrouplibrary.data.db.tss.Customer;
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState;
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry;

import java.util.ArrayList;

/**
 * The DAO of the TSS tables (customer lists and their scan entries, tables customer and
 * tss_scan_entry). The write tasks (CustomerWriteTask, TssScanEntryWriteTask, CustomerLookupTask)
 * use its adapters and statements inside their own transactions; the live queries run through
 * CustomersQuery and DaoQueryCallable. database, db and roomDatabase name the same database.
 */
public final class TssDao {

    /**
     * The database that every adapter, statement and query of this DAO runs on; getDb and
     * getRoomDatabase return this same object.
     */
    public final RoomDatabase database;

    /**
     * Typed as InsertAdapter so outside code can call bind on a statement it acquired itself; the
     * update adapters keep Room's own type.
     */
    public final InsertAdapter<Customer> customerInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<Customer> customerUpdateAdapter;
    public final InsertAdapter<TssScanEntry> tssScanEntryInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<TssScanEntry> tssScanEntryUpdateAdapter;
    /** Deletes the customer list with the bound id. */
    public final SharedSQLiteStatement customerIdStatement;
    /** Deletes the scan entry with the bound id. */
    public final SharedSQLiteStatement otherCustomerIdStatement;

    /**
     * An insertion adapter whose bind is public, so the write tasks can bind the statement they
     * acquire themselves.
     */
    public abstract static class InsertAdapter<T> extends EntityInsertionAdapter<T> {

        /**
         * Only passes the database on to Room's adapter, which compiles createQuery when a
         * statement is needed.
         */
        protected InsertAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Redeclared public and abstract, so each subclass must supply the binding and callers
         * outside the class can reach it.
         */
        @Override
        public abstract void bind(SupportSQLiteStatement statement, T entity);
    }

    public TssDao(RoomDatabase database) {
        this.database = database;
        // An id of 0 lets SQLite assign the next row id.
        this.customerInsertAdapter = new InsertAdapter<Customer>(database) {
            @Override
            public String createQuery() {
                // The column order here matches bindCustomer's parameter indices 1 to 6. OR ABORT
                // makes a clash with an existing id stop the statement with an exception.
                return "INSERT OR ABORT INTO `customer` (`id`,`name`,`creationDate`,`updatedDate`,`transferred`,`transferredDate`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Customer value) {
                bindCustomer(stmt, value);
            }
        };
        this.customerUpdateAdapter = new EntityDeletionOrUpdateAdapter<Customer>(database) {
            @Override
            public String createQuery() {
                // The SET list uses parameters 1 to 6 from bindCustomer, and the WHERE id takes
                // parameter 7.
                return "UPDATE OR ABORT `customer` SET `id` = ?,`name` = ?,`creationDate` = ?,`updatedDate` = ?,`transferred` = ?,`transferredDate` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Customer value) {
                bindCustomer(stmt, value);
                // Binds the same id as parameter 1, so an update rewrites the row in place and
                // never moves it to another id.
                stmt.bindLong(7, value.getId());
            }
        };
        this.tssScanEntryInsertAdapter = new InsertAdapter<TssScanEntry>(database) {
            @Override
            public String createQuery() {
                // The column order matches bindScanEntry's parameter indices 1 to 7; an id of 0
                // becomes NULL through nullif, as for customers.
                return "INSERT OR ABORT INTO `tss_scan_entry` (`id`,`date`,`eanCode`,`amount`,`customerListID`,`resolvedState`,`resolvedEANProductCode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TssScanEntry value) {
                bindScanEntry(stmt, value);
            }
        };
        this.tssScanEntryUpdateAdapter = new EntityDeletionOrUpdateAdapter<TssScanEntry>(database) {
            @Override
            public String createQuery() {
                // Parameters 1 to 7 fill the SET list and parameter 8 selects the row.
                return "UPDATE OR ABORT `tss_scan_entry` SET `id` = ?,`date` = ?,`eanCode` = ?,`amount` = ?,`customerListID` = ?,`resolvedState` = ?,`resolvedEANProductCode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TssScanEntry value) {
                bindScanEntry(stmt, value);
                // Binds the same id as parameter 1, so the entry keeps its id.
                stmt.bindLong(8, value.getId());
            }
        };
        // Room reuses one compiled statement here; a caller acquires it, binds the id at index 1,
        // executes it and releases it.
        this.customerIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM customer WHERE id = ?";
            }
        };
        // Deletes one scan entry by its own id, not by its customerListID.
        this.otherCustomerIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tss_scan_entry WHERE id = ?";
            }
        };
    }

    public RoomDatabase getDb() {
        return database;
    }

    public RoomDatabase getRoomDatabase() {
        return database;
    }

    /**
     * The transferred flag is stored as 1 or 0 and read back as non-zero; the dates go in as the
     * text formatDateTime produces.
     */
    static void bindCustomer(SupportSQLiteStatement stmt, Customer value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, ChemicalDataConverters.formatDateTime(value.getCreationDate()));
        bindText(stmt, 4, ChemicalDataConverters.formatDateTime(value.getUpdatedDate()));
        stmt.bindLong(5, value.getTransferred() ? 1 : 0);
        bindText(stmt, 6, ChemicalDataConverters.formatDateTime(value.getTransferredDate()));
    }

    static void bindScanEntry(SupportSQLiteStatement stmt, TssScanEntry value) {
        // On insert an id of 0 turns into NULL through the statement's nullif, so SQLite picks the
        // row id.
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, ChemicalDataConverters.formatDateTime(value.getDate()));
        bindText(stmt, 3, value.getEanCode());
        stmt.bindLong(4, value.getAmount());
        stmt.bindLong(5, value.getCustomerListID());
        // Stores the enum's name; readScanEntry restores it with valueOf, so after a constant is
        // renamed, rows that still hold the old name fail to load with IllegalArgumentException.
        bindText(stmt, 6, value.getResolvedState().name());
        bindText(stmt, 7, value.getResolvedEANProductCode());
    }

    /**
     * A null value is stored as SQL NULL through bindNull, so bindString is never given null.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /** Reads a customer row (the columns of the customer table) at the cursor's position. */
    public static Customer readCustomer(Cursor cursor) {
        // Columns are found by name, so any query that keeps these column names works whatever its
        // column order; a missing column throws IllegalArgumentException.
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int creationDate = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
        final int updatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDate");
        final int transferred = CursorUtil.getColumnIndexOrThrow(cursor, "transferred");
        final int transferredDate = CursorUtil.getColumnIndexOrThrow(cursor, "transferredDate");
        // A NULL transferredDate is passed to parseDateTime as null, while the other two dates are
        // passed straight from getString.
        return new Customer(cursor.getLong(id), cursor.getString(name),
                ChemicalDataConverters.parseDateTime(cursor.getString(creationDate)),
                ChemicalDataConverters.parseDateTime(cursor.getString(updatedDate)),
                cursor.getInt(transferred) != 0,
                ChemicalDataConverters.parseDateTime(cursor.isNull(transferredDate) ? null : cursor.getString(transferredDate)));
    }

    /** Reads a tss_scan_entry row at the cursor's position. */
    public static TssScanEntry readScanEntry(Cursor cursor) {
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int eanCode = CursorUtil.getColumnIndexOrThrow(cursor, "eanCode");
        final int amount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int customerListID = CursorUtil.getColumnIndexOrThrow(cursor, "customerListID");
        final int resolvedState = CursorUtil.getColumnIndexOrThrow(cursor, "resolvedState");
        final int resolvedCode = CursorUtil.getColumnIndexOrThrow(cursor, "resolvedEANProductCode");
        // A NULL resolvedEANProductCode comes back as null, which DaoQueryCallable treats as
        // unresolved and then falls back to the scanned EAN code.
        return new TssScanEntry(cursor.getLong(id), ChemicalDataConverters.parseDateTime(cursor.getString(date)),
                cursor.getString(eanCode), cursor.getInt(amount), cursor.getLong(customerListID),
                ResolvedState.valueOf(cursor.getString(resolvedState)),
                cursor.isNull(resolvedCode) ? null : cursor.getString(resolvedCode));
    }

    /**
     * Fills each customer id's list in the map with that customer's scan entries (the relation of
     * a customer to its articles).
     */
    public void loadArticleLists(LongSparseArray<ArrayList<Object>> relationMap) {
        // Returns before building the SQL, because an empty map would produce "IN ()", which is
        // not valid SQL.
        if (relationMap.isEmpty()) {
            return;
        }
        // Adds one placeholder per key: three customer ids give "... customerListID IN (?,?,?)".
        final StringBuilder sql = new StringBuilder("SELECT * FROM tss_scan_entry WHERE customerListID IN (");
        for (int i = 0; i < relationMap.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        // The argument count equals the number of placeholders, and the loop below binds the keys
        // in index order to parameters 1 to n.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), relationMap.size());
        for (int i = 0; i < relationMap.size(); i++) {
            query.bindLong(i + 1, relationMap.keyAt(i));
        }
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The column index is looked up once, before the loop, rather than once per row.
            final int customerListID = CursorUtil.getColumnIndexOrThrow(cursor, "customerListID");
            while (cursor.moveToNext()) {
                // Rows whose customerListID has no list in the map are skipped.
                final ArrayList<Object> list = relationMap.get(cursor.getLong(customerListID));
                if (list != null) {
                    list.add(readScanEntry(cursor));
                }
            }
        } finally {
            cursor.close();
            // Releasing in finally returns the query to Room even when reading a row throws.
            query.release();
        }
    }
}
