/*
 * Stores and reads scan data in a Room database with three tables: scan_entries (code, date, time
 * and amount per row), scan_queue_entries (code, quantity, state and two timestamps per row) and
 * scan_product (product details per code, company and user). Writes go through insertion, deletion
 * and update adapters or shared DELETE statements, and each runs in its own transaction that
 * commits only if the statement finishes without throwing. Reads return LiveData backed by Room's
 * invalidation tracker, which reruns a join whenever a watched table changes and maps each row to
 * an entry paired with its product. cleanUpScanEntries drops rows older than a date and
 * cleanUpProductEntries drops products that no scan or queue row still names, so running the
 * second after the first also removes products that only the dropped scans used.
 */
package eu.galdarex.bgrouplibrary.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.galdarex.bgrouplibrary.data.db.ScanEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProduct;
import eu.galdarex.bgrouplibrary.data.db.ScanProductCountEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanProductEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.LocalDate;

@SuppressWarnings("unchecked")
public final class ScanDao_Impl implements ScanDao {
  /**
   * Database shared by every adapter and statement below; each write method opens its transaction
   * on it, and the LiveData queries register with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a queue entry with INSERT OR ABORT, so a clash on a key throws instead of overwriting
   * the existing row.
   */
  private final EntityInsertionAdapter<ScanQueueEntry> __insertionAdapterOfScanQueueEntry;

  /**
   * Inserts a scan row with INSERT OR ABORT; a clash on a key throws and the surrounding
   * transaction rolls back.
   */
  private final EntityInsertionAdapter<ScanEntry> __insertionAdapterOfScanEntry;

  /**
   * Inserts a product with INSERT OR REPLACE, so saving a product whose key already exists
   * replaces the whole old row, nulls included.
   */
  private final EntityInsertionAdapter<ScanProduct> __insertionAdapterOfScanProduct;

  /**
   * Deletes a queue row by id alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ScanQueueEntry> __deletionAdapterOfScanQueueEntry;

  /**
   * Deletes a scan row by id alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ScanEntry> __deletionAdapterOfScanEntry;

  /**
   * Rewrites every column of the queue row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<ScanQueueEntry> __updateAdapterOfScanQueueEntry;

  /**
   * Empties scan_queue_entries with no filter, across all companies and users.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearScanQueue;

  /**
   * Deletes every scan row of one code for one company and user, whatever its date or amount.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScanEntryByCode;

  /**
   * Deletes the scan rows that match code, date and amount for one company and user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScanEntryByCodeAndDate;

  /**
   * Deletes scan rows dated before a cut-off, for all companies and users.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanUpScanEntries;

  /**
   * Deletes products that neither table of scans refers to by code.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanUpProductEntries;

  /**
   * Only the SQL text and bind logic are supplied here; each adapter and statement compiles its
   * SQL when it is first acquired and reuses it afterwards while no other caller holds it.
   */
  public ScanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanQueueEntry = new EntityInsertionAdapter<ScanQueueEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, leaving the key for the database to assign; any
        // other id is inserted as given, and a clash with an existing row aborts with an
        // exception.
        return "INSERT OR ABORT INTO `scan_queue_entries` (`id`,`company`,`userid`,`code`,`quantity`,`dateTime`,`state`,`synchronizeDateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQueueEntry value) {
        // Placeholder indexes follow the column list in createQuery: 1 id, 2 company, 3 userid, 4
        // code, 5 quantity, 6 dateTime, 7 state, 8 synchronizeDateTime; changing one side without
        // the other shifts values into wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL, since bindString does not accept null.
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getQuantity());
        // The date passes through Converters.localDateToString; a null result, from a null date or
        // from the converter, is stored as NULL.
        final String _tmp = Converters.localDateToString(value.getDateTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // state is stored as a plain integer and read back with getInt.
        stmt.bindLong(7, value.getState());
        final String _tmp_1 = Converters.localDateToString(value.getSynchronizeDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfScanEntry = new EntityInsertionAdapter<ScanEntry>(__db) {
      @Override
      public String createQuery() {
        // Same nullif rule as the queue insert: an id of 0 goes in as NULL so the database assigns
        // the key.
        return "INSERT OR ABORT INTO `scan_entries` (`id`,`company`,`userid`,`date`,`time`,`eancode`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanEntry value) {
        // Placeholder order: 1 id, 2 company, 3 userid, 4 date, 5 time, 6 eancode, 7 amount.
        stmt.bindLong(1, value.getId());
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        final String _tmp = Converters.localDateToString(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // time is stored as a long; the history query filters on it against minTime and sorts by
        // it.
        stmt.bindLong(5, value.getTime());
        if (value.getEancode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEancode());
        }
        stmt.bindLong(7, value.getAmount());
      }
    };
    this.__insertionAdapterOfScanProduct = new EntityInsertionAdapter<ScanProduct>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, bound in the order of the column list; because of OR REPLACE,
        // saving the same product key twice leaves a single row holding the newer values.
        return "INSERT OR REPLACE INTO `scan_product` (`eancode`,`company`,`userid`,`time`,`baseproduct`,`code`,`image`,`name`,`title`,`subtitle`,`salesunit`,`contentunit`,`salesstatus`,`abocapble`,`plaincode`,`shadowmaterial`,`b2bonly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanProduct value) {
        // eancode fills placeholder 1 and is the column the queries below join scans and queue
        // entries on.
        if (value.getEancode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEancode());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getBaseProduct() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBaseProduct());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle());
        }
        // salesUnit is a number, bound as a long and read back with getLong.
        stmt.bindLong(11, value.getSalesUnit());
        if (value.getContentUnit() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentUnit());
        }
        if (value.getSalesStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSalesStatus());
        }
        // Booleans are stored as 1 or 0; the readers below turn any non-zero value back into true.
        final int _tmp = value.isAboCapable() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getPlainCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPlainCode());
        }
        final int _tmp_1 = value.isShadowMaterial() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2 = value.isB2bOnly() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
      }
    };
    this.__deletionAdapterOfScanQueueEntry = new EntityDeletionOrUpdateAdapter<ScanQueueEntry>(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id matches; if none matches, nothing changes and no error is
        // raised.
        return "DELETE FROM `scan_queue_entries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQueueEntry value) {
        // Only the id is bound, matching the single placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfScanEntry = new EntityDeletionOrUpdateAdapter<ScanEntry>(__db) {
      @Override
      public String createQuery() {
        // Removes the scan row whose id matches; a missing id deletes nothing without error.
        return "DELETE FROM `scan_entries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScanQueueEntry = new EntityDeletionOrUpdateAdapter<ScanQueueEntry>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight for the SET list and a ninth for the WHERE clause; both get the
        // same id, so the key itself never changes, and OR ABORT makes a constraint clash throw.
        return "UPDATE OR ABORT `scan_queue_entries` SET `id` = ?,`company` = ?,`userid` = ?,`code` = ?,`quantity` = ?,`dateTime` = ?,`state` = ?,`synchronizeDateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQueueEntry value) {
        // Indexes 1 to 8 follow the SET list in the same order as the insert adapter's columns.
        stmt.bindLong(1, value.getId());
        if (value.getCompany() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompany());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getQuantity());
        final String _tmp = Converters.localDateToString(value.getDateTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getState());
        final String _tmp_1 = Converters.localDateToString(value.getSynchronizeDateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // The ninth placeholder selects the row to update by id; if no row has that id, the update
        // changes nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearScanQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the queue of every company and user is cleared.
        final String _query = "DELETE FROM scan_queue_entries";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScanEntryByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is eancode, company, userid, which differs from the order of the
        // method's parameters.
        final String _query = "DELETE FROM scan_entries WHERE eancode = ? AND company = ? AND userid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScanEntryByCodeAndDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders in the order eancode, date, amount, company, userid; the method binds
        // its arguments to match this order.
        final String _query = "DELETE FROM scan_entries WHERE eancode = ? and date = ? and amount = ? AND company = ? AND userid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpScanEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is on stored text against bound text, so the cut-off follows string order
        // of what Converters produces.
        final String _query = "DELETE FROM scan_entries WHERE date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUpProductEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A product stays if its eancode appears in scan_entries.eancode or
        // scan_queue_entries.code for any company or user; the product's own company and userid
        // are not consulted. Under SQL's NOT IN rule, if either subquery yields a NULL, the
        // condition is never true and no product is deleted.
        final String _query = "DELETE FROM scan_product WHERE eancode NOT IN (SELECT DISTINCT eancode FROM scan_entries) AND eancode NOT IN (SELECT DISTINCT code FROM scan_queue_entries)";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction; if it throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back before the exception leaves the method.
   */
  @Override
  public void addScanQueueEntry(final ScanQueueEntry entry) {
    // Throws if called from the coroutine context of a suspending Room transaction, which this
    // blocking path cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanQueueEntry.insert(entry);
      // Marking success must come after the insert; endTransaction commits only when this call was
      // reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one scan row in its own transaction, rolled back if the insert throws.
   */
  @Override
  public void addScanEntry(final ScanEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one product in its own transaction.
   */
  @Override
  public void addScanProduct(final ScanProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one queue row by its id in its own transaction.
   */
  @Override
  public void deleteScanQueueEntry(final ScanQueueEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScanQueueEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one scan row by its id in its own transaction.
   */
  @Override
  public void deleteScanEntry(final ScanEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScanEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one queue row by its id in its own transaction; the number of changed rows is not
   * returned.
   */
  @Override
  public void updateScanQueueEntry(final ScanQueueEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScanQueueEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearScanQueue() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearScanQueue.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearScanQueue.release(_stmt);
    }
  }

  /**
   * Removes every scan row with this code for the company and user. Example: with three rows for
   * code X and one for Y under the same user, a call with X leaves only the row for Y.
   */
  @Override
  public void deleteScanEntryByCode(final String company, final String userid, final String code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScanEntryByCode.acquire();
    int _argIndex = 1;
    // code is bound first because it fills the first placeholder; a null argument binds NULL, and
    // since eancode = NULL is never true in SQL, nothing is deleted.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    // company goes to placeholder 2 and userid to 3, so a null for either matches no rows.
    _argIndex = 2;
    if (company == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, company);
    }
    _argIndex = 3;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    // Binding happens before the transaction starts; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScanEntryByCode.release(_stmt);
    }
  }

  /**
   * Narrower delete: every row matching code, date, amount, company and user goes, so two
   * identical scans of one code on one day with amount 1 are both removed, while a scan of that
   * code on that day with amount 2 stays.
   */
  @Override
  public void deleteScanEntryByCode(final String company, final String userid, final String code,
      final LocalDate date, final int amount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScanEntryByCodeAndDate.acquire();
    int _argIndex = 1;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    _argIndex = 2;
    // The date is converted with the same converter the insert uses, so the bound text is written
    // the same way the stored text was; a null result binds NULL and matches nothing.
    final String _tmp = Converters.localDateToString(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // amount is the third placeholder, bound as a long.
    _stmt.bindLong(_argIndex, amount);
    _argIndex = 4;
    if (company == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, company);
    }
    _argIndex = 5;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScanEntryByCodeAndDate.release(_stmt);
    }
  }

  /**
   * Deletes rows of any company and user whose date sorts before the given date; a row with
   * exactly that date is kept because the comparison is strict.
   */
  @Override
  public void cleanUpScanEntries(final LocalDate date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpScanEntries.acquire();
    int _argIndex = 1;
    // A null result from the converter binds NULL, so the comparison is never true and nothing is
    // deleted.
    final String _tmp = Converters.localDateToString(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUpScanEntries.release(_stmt);
    }
  }

  /**
   * Prunes orphaned products in one statement and one transaction; it does not touch scans or
   * queue entries.
   */
  @Override
  public void cleanUpProductEntries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUpProductEntries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUpProductEntries.release(_stmt);
    }
  }

  /**
   * Returns the user's scans newer than minTime joined with their products, newest first; the
   * arguments are bound once here, and the LiveData reruns the same statement whenever
   * scan_entries or scan_product changes while it is observed.
   */
  @Override
  public LiveData<List<ScanProductEntry>> getHistoryEntries(final String company,
      final String userid, final long minTime) {
    // Inner join: a scan whose code has no product row for the same company and user is left out.
    // GROUP BY eancode, date, amount folds repeats into one row, so two scans of X on one date
    // with amount 1 appear once, while a third scan of X that day with amount 2 appears
    // separately.
    final String _sql = "SELECT a.id entry_id, a.date entry_date, a.time entry_time, a.eancode entry_eancode, a.amount entry_amount, a.eancode entry_eancode, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM scan_entries a JOIN scan_product b ON a.eancode = b.eancode AND a.company = b.company AND a.userid = b.userid WHERE a.time > ? AND a.company = ? AND a.userid = ? GROUP BY a.eancode, a.date, a.amount ORDER BY a.time DESC";
    // Pooled query sized for three arguments, matching the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder 1 is the time filter, so minTime binds before company and user; a scan whose
    // time equals minTime is excluded because the test is strict.
    _statement.bindLong(_argIndex, minTime);
    _argIndex = 2;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    _argIndex = 3;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // Watches both joined tables; false means the query is not wrapped in a transaction when it
    // runs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"scan_entries", "scan_product"}, false, new Callable<List<ScanProductEntry>>() {
      @Override
      public List<ScanProductEntry> call() throws Exception {
        // Runs each time the LiveData refreshes; the cursor is closed in finally even when mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run by alias; a missing alias throws at once
          // instead of reading a wrong column.
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
          final int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
          final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_time");
          final int _cursorIndexOfEntryEancode = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_eancode");
          final int _cursorIndexOfEntryAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_amount");
          final int _cursorIndexOfEntryEancode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_eancode");
          final int _cursorIndexOfProductEancode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_eancode");
          final int _cursorIndexOfProductBaseproduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product_baseproduct");
          final int _cursorIndexOfProductCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "product_company");
          final int _cursorIndexOfProductUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_userid");
          final int _cursorIndexOfProductTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_time");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_subtitle");
          final int _cursorIndexOfProductSalesunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesunit");
          final int _cursorIndexOfProductContentunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_contentunit");
          final int _cursorIndexOfProductSalesstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesstatus");
          final int _cursorIndexOfProductAbocapble = CursorUtil.getColumnIndexOrThrow(_cursor, "product_abocapble");
          final int _cursorIndexOfProductPlaincode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_plaincode");
          final int _cursorIndexOfProductShadowmaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shadowmaterial");
          final int _cursorIndexOfProductB2bonly = CursorUtil.getColumnIndexOrThrow(_cursor, "product_b2bonly");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          // The list is presized to the row count, so it has one item per joined row.
          final List<ScanProductEntry> _result = new ArrayList<ScanProductEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanProductEntry _item;
            final ScanEntry _tmpEntry;
            // The entry is left null only when every one of its selected columns is NULL.
            final boolean _tmpEntry_isNull = _cursor.isNull(_cursorIndexOfEntryId) && _cursor.isNull(_cursorIndexOfEntryDate) && _cursor.isNull(_cursorIndexOfEntryTime) && _cursor.isNull(_cursorIndexOfEntryEancode) && _cursor.isNull(_cursorIndexOfEntryAmount) && _cursor.isNull(_cursorIndexOfEntryEancode2);
            if (_tmpEntry_isNull) {
              _tmpEntry = null;
            } else {
              // Only id, date, time, eancode and amount are selected for the entry, so its company
              // and userid are not set here.
              _tmpEntry= new ScanEntry();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfEntryId);
              _tmpEntry.setId(_tmpId);
              final LocalDate _tmpDate;
              // Date text is turned back into a LocalDate by Converters.fromLocalDate.
              _tmpDate = Converters.fromLocalDate(_cursor.getString(_cursorIndexOfEntryDate));
              _tmpEntry.setDate(_tmpDate);
              final long _tmpTime;
              _tmpTime = _cursor.getLong(_cursorIndexOfEntryTime);
              _tmpEntry.setTime(_tmpTime);
              final String _tmpEancode;
              _tmpEancode = _cursor.getString(_cursorIndexOfEntryEancode);
              _tmpEntry.setEancode(_tmpEancode);
              final int _tmpAmount;
              _tmpAmount = _cursor.getInt(_cursorIndexOfEntryAmount);
              _tmpEntry.setAmount(_tmpAmount);
              final String _tmpEancode2;
              _tmpEancode2 = _cursor.getString(_cursorIndexOfEntryEancode2);
              _tmpEntry.setEancode(_tmpEancode2);
            }
            final ScanProduct _tmpProduct;
            // The product is left null only when all seventeen product columns are NULL.
            final boolean _tmpProduct_isNull = _cursor.isNull(_cursorIndexOfProductEancode) && _cursor.isNull(_cursorIndexOfProductBaseproduct) && _cursor.isNull(_cursorIndexOfProductCompany) && _cursor.isNull(_cursorIndexOfProductUserid) && _cursor.isNull(_cursorIndexOfProductTime) && _cursor.isNull(_cursorIndexOfProductCode) && _cursor.isNull(_cursorIndexOfProductImage) && _cursor.isNull(_cursorIndexOfProductTitle) && _cursor.isNull(_cursorIndexOfProductSubtitle) && _cursor.isNull(_cursorIndexOfProductSalesunit) && _cursor.isNull(_cursorIndexOfProductContentunit) && _cursor.isNull(_cursorIndexOfProductSalesstatus) && _cursor.isNull(_cursorIndexOfProductAbocapble) && _cursor.isNull(_cursorIndexOfProductPlaincode) && _cursor.isNull(_cursorIndexOfProductShadowmaterial) && _cursor.isNull(_cursorIndexOfProductB2bonly) && _cursor.isNull(_cursorIndexOfProductName);
            if (_tmpProduct_isNull) {
              _tmpProduct = null;
            } else {
              // Each product field is read from its product_ alias, the name given in the SELECT
              // list.
              _tmpProduct= new ScanProduct();
              final String _tmpEancode3;
              _tmpEancode3 = _cursor.getString(_cursorIndexOfProductEancode);
              _tmpProduct.setEancode(_tmpEancode3);
              final String _tmpBaseProduct;
              _tmpBaseProduct = _cursor.getString(_cursorIndexOfProductBaseproduct);
              _tmpProduct.setBaseProduct(_tmpBaseProduct);
              final String _tmpCompany;
              _tmpCompany = _cursor.getString(_cursorIndexOfProductCompany);
              _tmpProduct.setCompany(_tmpCompany);
              final String _tmpUserid;
              _tmpUserid = _cursor.getString(_cursorIndexOfProductUserid);
              _tmpProduct.setUserid(_tmpUserid);
              final long _tmpTime_1;
              _tmpTime_1 = _cursor.getLong(_cursorIndexOfProductTime);
              _tmpProduct.setTime(_tmpTime_1);
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
              _tmpProduct.setCode(_tmpCode);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfProductImage);
              _tmpProduct.setImage(_tmpImage);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
              _tmpProduct.setTitle(_tmpTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfProductSubtitle);
              _tmpProduct.setSubtitle(_tmpSubtitle);
              final long _tmpSalesUnit;
              _tmpSalesUnit = _cursor.getLong(_cursorIndexOfProductSalesunit);
              _tmpProduct.setSalesUnit(_tmpSalesUnit);
              final String _tmpContentUnit;
              _tmpContentUnit = _cursor.getString(_cursorIndexOfProductContentunit);
              _tmpProduct.setContentUnit(_tmpContentUnit);
              final String _tmpSalesStatus;
              _tmpSalesStatus = _cursor.getString(_cursorIndexOfProductSalesstatus);
              _tmpProduct.setSalesStatus(_tmpSalesStatus);
              final boolean _tmpAboCapable;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfProductAbocapble);
              // Any non-zero stored value reads back as true, the inverse of the 1 or 0 written on
              // insert.
              _tmpAboCapable = _tmp != 0;
              _tmpProduct.setAboCapable(_tmpAboCapable);
              final String _tmpPlainCode;
              _tmpPlainCode = _cursor.getString(_cursorIndexOfProductPlaincode);
              _tmpProduct.setPlainCode(_tmpPlainCode);
              final boolean _tmpShadowMaterial;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProductShadowmaterial);
              _tmpShadowMaterial = _tmp_1 != 0;
              _tmpProduct.setShadowMaterial(_tmpShadowMaterial);
              final boolean _tmpB2bOnly;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfProductB2bonly);
              _tmpB2bOnly = _tmp_2 != 0;
              _tmpProduct.setB2bOnly(_tmpB2bOnly);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfProductName);
              _tmpProduct.setName(_tmpName);
            }
            // A pair is added for every row, even when one side came out null.
            _item = new ScanProductEntry();
            _item.setEntry(_tmpEntry);
            _item.setProduct(_tmpProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool once this callable is garbage collected, which can
      // happen only after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Ranks the user's codes by how often they were scanned after minTime and returns at most
   * maxResults of them, each with its count and product.
   */
  @Override
  public LiveData<List<ScanProductCountEntry>> getMostScannedEntries(final String company,
      final String userid, final long minTime, final int maxResults) {
    // The subquery counts rows per eancode; because its WHERE pins company and user, grouping by
    // eancode alone gives one row per code. Example: A scanned 3 times and B 5 times after
    // minTime, with maxResults 1, gives one item, B with scanCount 5. Codes without a product row
    // are dropped by the inner join, and SQLite reads a negative LIMIT as no limit.
    final String _sql = "SELECT a.eancode, a.scanCount, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM (SELECT eancode, company, userid, count(*) scanCount from scan_entries WHERE time > ? AND company = ? AND userid = ? GROUP BY eancode) a JOIN scan_product b ON a.eancode = b.eancode AND a.company = b.company AND a.userid = b.userid ORDER BY a.scanCount DESC LIMIT ?";
    // Pooled query sized for four arguments: time, company, userid and the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // minTime fills the first placeholder inside the subquery; scans at exactly minTime are not
    // counted.
    _statement.bindLong(_argIndex, minTime);
    _argIndex = 2;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    _argIndex = 3;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 4;
    // maxResults fills the fourth placeholder, the LIMIT.
    _statement.bindLong(_argIndex, maxResults);
    // Watches scan_entries and scan_product, so a new scan or a saved product refreshes the
    // ranking.
    return __db.getInvalidationTracker().createLiveData(new String[]{"scan_entries", "scan_product"}, false, new Callable<List<ScanProductCountEntry>>() {
      @Override
      public List<ScanProductCountEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // eancode and scanCount come from the subquery without a prefix; product columns use the
          // product_ aliases.
          final int _cursorIndexOfEancode = CursorUtil.getColumnIndexOrThrow(_cursor, "eancode");
          final int _cursorIndexOfScanCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scanCount");
          final int _cursorIndexOfProductEancode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_eancode");
          final int _cursorIndexOfProductBaseproduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product_baseproduct");
          final int _cursorIndexOfProductCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "product_company");
          final int _cursorIndexOfProductUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_userid");
          final int _cursorIndexOfProductTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_time");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_subtitle");
          final int _cursorIndexOfProductSalesunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesunit");
          final int _cursorIndexOfProductContentunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_contentunit");
          final int _cursorIndexOfProductSalesstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesstatus");
          final int _cursorIndexOfProductAbocapble = CursorUtil.getColumnIndexOrThrow(_cursor, "product_abocapble");
          final int _cursorIndexOfProductPlaincode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_plaincode");
          final int _cursorIndexOfProductShadowmaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shadowmaterial");
          final int _cursorIndexOfProductB2bonly = CursorUtil.getColumnIndexOrThrow(_cursor, "product_b2bonly");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          // One item per ranked code, in descending scanCount order as returned by the query.
          final List<ScanProductCountEntry> _result = new ArrayList<ScanProductCountEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanProductCountEntry _item;
            final ScanProduct _tmpProduct;
            // The product is left null only when every product column is NULL.
            final boolean _tmpProduct_isNull = _cursor.isNull(_cursorIndexOfProductEancode) && _cursor.isNull(_cursorIndexOfProductBaseproduct) && _cursor.isNull(_cursorIndexOfProductCompany) && _cursor.isNull(_cursorIndexOfProductUserid) && _cursor.isNull(_cursorIndexOfProductTime) && _cursor.isNull(_cursorIndexOfProductCode) && _cursor.isNull(_cursorIndexOfProductImage) && _cursor.isNull(_cursorIndexOfProductTitle) && _cursor.isNull(_cursorIndexOfProductSubtitle) && _cursor.isNull(_cursorIndexOfProductSalesunit) && _cursor.isNull(_cursorIndexOfProductContentunit) && _cursor.isNull(_cursorIndexOfProductSalesstatus) && _cursor.isNull(_cursorIndexOfProductAbocapble) && _cursor.isNull(_cursorIndexOfProductPlaincode) && _cursor.isNull(_cursorIndexOfProductShadowmaterial) && _cursor.isNull(_cursorIndexOfProductB2bonly) && _cursor.isNull(_cursorIndexOfProductName);
            if (_tmpProduct_isNull) {
              _tmpProduct = null;
            } else {
              _tmpProduct= new ScanProduct();
              final String _tmpEancode;
              _tmpEancode = _cursor.getString(_cursorIndexOfProductEancode);
              _tmpProduct.setEancode(_tmpEancode);
              final String _tmpBaseProduct;
              _tmpBaseProduct = _cursor.getString(_cursorIndexOfProductBaseproduct);
              _tmpProduct.setBaseProduct(_tmpBaseProduct);
              final String _tmpCompany;
              _tmpCompany = _cursor.getString(_cursorIndexOfProductCompany);
              _tmpProduct.setCompany(_tmpCompany);
              final String _tmpUserid;
              _tmpUserid = _cursor.getString(_cursorIndexOfProductUserid);
              _tmpProduct.setUserid(_tmpUserid);
              final long _tmpTime;
              _tmpTime = _cursor.getLong(_cursorIndexOfProductTime);
              _tmpProduct.setTime(_tmpTime);
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfProductCode);
              _tmpProduct.setCode(_tmpCode);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfProductImage);
              _tmpProduct.setImage(_tmpImage);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
              _tmpProduct.setTitle(_tmpTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfProductSubtitle);
              _tmpProduct.setSubtitle(_tmpSubtitle);
              final long _tmpSalesUnit;
              _tmpSalesUnit = _cursor.getLong(_cursorIndexOfProductSalesunit);
              _tmpProduct.setSalesUnit(_tmpSalesUnit);
              final String _tmpContentUnit;
              _tmpContentUnit = _cursor.getString(_cursorIndexOfProductContentunit);
              _tmpProduct.setContentUnit(_tmpContentUnit);
              final String _tmpSalesStatus;
              _tmpSalesStatus = _cursor.getString(_cursorIndexOfProductSalesstatus);
              _tmpProduct.setSalesStatus(_tmpSalesStatus);
              final boolean _tmpAboCapable;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfProductAbocapble);
              _tmpAboCapable = _tmp != 0;
              _tmpProduct.setAboCapable(_tmpAboCapable);
              final String _tmpPlainCode;
              _tmpPlainCode = _cursor.getString(_cursorIndexOfProductPlaincode);
              _tmpProduct.setPlainCode(_tmpPlainCode);
              final boolean _tmpShadowMaterial;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProductShadowmaterial);
              _tmpShadowMaterial = _tmp_1 != 0;
              _tmpProduct.setShadowMaterial(_tmpShadowMaterial);
              final boolean _tmpB2bOnly;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfProductB2bonly);
              _tmpB2bOnly = _tmp_2 != 0;
              _tmpProduct.setB2bOnly(_tmpB2bOnly);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfProductName);
              _tmpProduct.setName(_tmpName);
            }
            // eancode and scanCount are set on every item, whether or not the product came out
            // null.
            _item = new ScanProductCountEntry();
            final String _tmpEancode_1;
            _tmpEancode_1 = _cursor.getString(_cursorIndexOfEancode);
            _item.setEancode(_tmpEancode_1);
            final int _tmpScanCount;
            // The count is read as an int; scanCount is at least 1 for every code that appears.
            _tmpScanCount = _cursor.getInt(_cursorIndexOfScanCount);
            _item.setScanCount(_tmpScanCount);
            _item.setProduct(_tmpProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists every queue entry of the company and user, with its product when one is stored; there is
   * no ORDER BY, so callers get the rows in whatever order SQLite returns.
   */
  @Override
  public LiveData<List<ScanQueueProductEntry>> getQueueEntries(final String company,
      final String userid) {
    // LEFT JOIN keeps queue entries whose code has no product row; all product columns then read
    // NULL and the product comes back null. The product_ aliases keep the product's company,
    // userid and code apart from a.*'s columns of the same names, so the plain-name lookups below
    // find the queue entry's.
    final String _sql = "SELECT a.*, b.eancode product_eancode, b.baseproduct product_baseproduct, b.company product_company, b.userid product_userid, b.time product_time, b.code product_code, b.image product_image, b.title product_title, b.subtitle product_subtitle, b.salesunit product_salesunit, b.contentunit product_contentunit, b.salesstatus product_salesstatus, b.abocapble product_abocapble, b.plaincode product_plaincode, b.shadowmaterial product_shadowmaterial, b.b2bonly product_b2bonly, b.name product_name FROM scan_queue_entries a LEFT JOIN scan_product b ON a.code = b.eancode AND a.company = b.company AND a.userid = b.userid WHERE a.company = ? AND a.userid = ?";
    // Pooled query sized for two arguments, company and userid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    _argIndex = 2;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // Watches scan_queue_entries and scan_product, so state updates and product saves both refresh
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"scan_queue_entries", "scan_product"}, false, new Callable<List<ScanQueueProductEntry>>() {
      @Override
      public List<ScanQueueProductEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These plain names come from a.*, the queue table's own columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSynchronizeDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronizeDateTime");
          final int _cursorIndexOfProductEancode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_eancode");
          final int _cursorIndexOfProductBaseproduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product_baseproduct");
          final int _cursorIndexOfProductCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "product_company");
          final int _cursorIndexOfProductUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_userid");
          final int _cursorIndexOfProductTime = CursorUtil.getColumnIndexOrThrow(_cursor, "product_time");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_title");
          final int _cursorIndexOfProductSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "product_subtitle");
          final int _cursorIndexOfProductSalesunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesunit");
          final int _cursorIndexOfProductContentunit = CursorUtil.getColumnIndexOrThrow(_cursor, "product_contentunit");
          final int _cursorIndexOfProductSalesstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_salesstatus");
          final int _cursorIndexOfProductAbocapble = CursorUtil.getColumnIndexOrThrow(_cursor, "product_abocapble");
          final int _cursorIndexOfProductPlaincode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_plaincode");
          final int _cursorIndexOfProductShadowmaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "product_shadowmaterial");
          final int _cursorIndexOfProductB2bonly = CursorUtil.getColumnIndexOrThrow(_cursor, "product_b2bonly");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final List<ScanQueueProductEntry> _result = new ArrayList<ScanQueueProductEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScanQueueProductEntry _item;
            final ScanQueueEntry _tmpEntry;
            // The queue entry is built on every row without a null check, since it comes from the
            // left side of the join.
            _tmpEntry = new ScanQueueEntry();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpEntry.setId(_tmpId);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            _tmpEntry.setCompany(_tmpCompany);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _tmpEntry.setUserid(_tmpUserid);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _tmpEntry.setCode(_tmpCode);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _tmpEntry.setQuantity(_tmpQuantity);
            // getString returns null for a NULL column, and that value goes to
            // Converters.fromDateTime as it is.
            _tmpEntry.setDateTime(Converters.fromDateTime(_cursor.getString(_cursorIndexOfDateTime)));
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _tmpEntry.setState(_tmpState);
            // synchronizeDateTime is read through the same converter as dateTime.
            _tmpEntry.setSynchronizeDateTime(Converters.fromDateTime(_cursor.getString(_cursorIndexOfSynchronizeDateTime)));
            final ScanProduct _tmpProduct;
            // With the LEFT JOIN, all product columns are NULL exactly when no product row
            // matched, and the product stays null.
            final boolean _tmpProduct_isNull = _cursor.isNull(_cursorIndexOfProductEancode) && _cursor.isNull(_cursorIndexOfProductBaseproduct) && _cursor.isNull(_cursorIndexOfProductCompany) && _cursor.isNull(_cursorIndexOfProductUserid) && _cursor.isNull(_cursorIndexOfProductTime) && _cursor.isNull(_cursorIndexOfProductCode) && _cursor.isNull(_cursorIndexOfProductImage) && _cursor.isNull(_cursorIndexOfProductTitle) && _cursor.isNull(_cursorIndexOfProductSubtitle) && _cursor.isNull(_cursorIndexOfProductSalesunit) && _cursor.isNull(_cursorIndexOfProductContentunit) && _cursor.isNull(_cursorIndexOfProductSalesstatus) && _cursor.isNull(_cursorIndexOfProductAbocapble) && _cursor.isNull(_cursorIndexOfProductPlaincode) && _cursor.isNull(_cursorIndexOfProductShadowmaterial) && _cursor.isNull(_cursorIndexOfProductB2bonly) && _cursor.isNull(_cursorIndexOfProductName);
            if (_tmpProduct_isNull) {
              _tmpProduct = null;
            } else {
              _tmpProduct= new ScanProduct();
              final String _tmpEancode;
              _tmpEancode = _cursor.getString(_cursorIndexOfProductEancode);
              _tmpProduct.setEancode(_tmpEancode);
              final String _tmpBaseProduct;
              _tmpBaseProduct = _cursor.getString(_cursorIndexOfProductBaseproduct);
              _tmpProduct.setBaseProduct(_tmpBaseProduct);
              final String _tmpCompany_1;
              _tmpCompany_1 = _cursor.getString(_cursorIndexOfProductCompany);
              _tmpProduct.setCompany(_tmpCompany_1);
              final String _tmpUserid_1;
              _tmpUserid_1 = _cursor.getString(_cursorIndexOfProductUserid);
              _tmpProduct.setUserid(_tmpUserid_1);
              final long _tmpTime;
              _tmpTime = _cursor.getLong(_cursorIndexOfProductTime);
              _tmpProduct.setTime(_tmpTime);
              final String _tmpCode_1;
              _tmpCode_1 = _cursor.getString(_cursorIndexOfProductCode);
              _tmpProduct.setCode(_tmpCode_1);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfProductImage);
              _tmpProduct.setImage(_tmpImage);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfProductTitle);
              _tmpProduct.setTitle(_tmpTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfProductSubtitle);
              _tmpProduct.setSubtitle(_tmpSubtitle);
              final long _tmpSalesUnit;
              _tmpSalesUnit = _cursor.getLong(_cursorIndexOfProductSalesunit);
              _tmpProduct.setSalesUnit(_tmpSalesUnit);
              final String _tmpContentUnit;
              _tmpContentUnit = _cursor.getString(_cursorIndexOfProductContentunit);
              _tmpProduct.setContentUnit(_tmpContentUnit);
              final String _tmpSalesStatus;
              _tmpSalesStatus = _cursor.getString(_cursorIndexOfProductSalesstatus);
              _tmpProduct.setSalesStatus(_tmpSalesStatus);
              final boolean _tmpAboCapable;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfProductAbocapble);
              _tmpAboCapable = _tmp != 0;
              _tmpProduct.setAboCapable(_tmpAboCapable);
              final String _tmpPlainCode;
              _tmpPlainCode = _cursor.getString(_cursorIndexOfProductPlaincode);
              _tmpProduct.setPlainCode(_tmpPlainCode);
              final boolean _tmpShadowMaterial;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfProductShadowmaterial);
              _tmpShadowMaterial = _tmp_1 != 0;
              _tmpProduct.setShadowMaterial(_tmpShadowMaterial);
              final boolean _tmpB2bOnly;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfProductB2bonly);
              _tmpB2bOnly = _tmp_2 != 0;
              _tmpProduct.setB2bOnly(_tmpB2bOnly);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfProductName);
              _tmpProduct.setName(_tmpName);
            }
            // Each item pairs the queue entry with its product, or with null when no product row
            // matched.
            _item = new ScanQueueProductEntry();
            _item.setEntry(_tmpEntry);
            _item.setProduct(_tmpProduct);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable, and with it the LiveData, is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
