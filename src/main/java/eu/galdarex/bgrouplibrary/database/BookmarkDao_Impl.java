/*
 * Implements BookmarkDao on a RoomDatabase by binding parameters to SQL and mapping cursor rows
 * back to Bookmark objects. Writes go through two reusable pieces built once in the constructor:
 * an insertion adapter holding the INSERT statement and a shared DELETE statement. All three reads
 * map rows the same way. The two LiveData reads bind their query once and re-run it through the
 * invalidation tracker whenever the bookmarks table changes, while getListSync runs it once on the
 * calling thread. BookmarkType values cross into SQL as their enum names via Converters.
 */
package eu.galdarex.bgrouplibrary.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // Database that every statement runs against; its transactions and invalidation tracker are used
  // by all the methods.
  private final RoomDatabase __db;

  // Built once per DAO and reused by insertBookmarks for every element of every batch.
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  // Reusable compiled DELETE; clearBookmarks must acquire it before binding and release it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearBookmarks;

  // Both helpers only keep the SQL and the database here; the statements themselves are compiled
  // when first acquired.
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: 1 id, 2 userid, 3 type, and so on up
        // to 9 order. Adding a column means shifting every later index.
        return "INSERT OR ABORT INTO `bookmarks` (`id`,`userid`,`type`,`name`,`creator`,`count`,`price`,`shared`,`order`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Nullable text binds SQL NULL instead of a string; id, userid, name, creator and price
        // all follow this pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        // Type is stored as the enum constant's name, and a null type becomes NULL.
        final String _tmp = Converters.BookmarkTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreator());
        }
        // count and order are primitives, so they are bound directly and can never be NULL.
        stmt.bindLong(6, value.getCount());
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
        final int _tmp_1 = value.getShared() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getOrder());
      }
    };
    this.__preparedStmtOfClearBookmarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE userid = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmarks(final Bookmark[] data) {
    // Asserts the calling thread is not inside a suspending (coroutine) transaction before this
    // blocking work starts.
    __db.assertNotSuspendingTransaction();
    // The whole array goes in one transaction. If any row hits an ABORT conflict, insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row. A batch is
    // therefore stored fully or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearBookmarks(final String uid, final BookmarkType bookmarkType) {
    __db.assertNotSuspendingTransaction();
    // Binding happens on the shared statement before the transaction starts. A null uid binds
    // NULL, and because userid = NULL is never true in SQL, nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBookmarks.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    final String _tmp = Converters.BookmarkTypeToString(bookmarkType);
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
      // Released only after endTransaction, so the statement is not handed to another caller while
      // still in use; being in finally, this also runs when the delete throws.
      __preparedStmtOfClearBookmarks.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Bookmark>> getList(final String uid, final BookmarkType bookmarkType) {
    final String _sql = "SELECT * FROM bookmarks WHERE userid = ? AND type = ?";
    // Takes a pooled query with two argument slots, filled as uid then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    final String _tmp = Converters.BookmarkTypeToString(bookmarkType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The query is not run here. The returned LiveData calls the Callable when it becomes active
    // and again each time the bookmarks table is invalidated, for example after insertBookmarks or
    // clearBookmarks. The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmarks"}, false, new Callable<List<Bookmark>>() {
      @Override
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // The list is presized to the row count; no matching rows gives an empty list, never
          // null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final BookmarkType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            // fromBookmarkType uses Enum.valueOf, so stored type text that is not a current
            // constant name makes this read throw IllegalArgumentException.
            _tmpType = Converters.fromBookmarkType(_tmp_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final boolean _tmpShared;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_2 != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            // The constructor arguments follow the column meaning: id, userid, type, name,
            // creator, count, price, shared, order.
            _item = new Bookmark(_tmpId,_tmpUserid,_tmpType,_tmpName,_tmpCreator,_tmpCount,_tmpPrice,_tmpShared,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; _statement is kept because the LiveData may
          // call this again on the next invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this Callable is finalized, because the
        // LiveData may re-run the query for as long as it lives.
        _statement.release();
      }
    });
  }

  // Same query and row mapping as the LiveData getList, but run immediately on the calling thread
  // and returned as a plain list.
  @Override
  public List<Bookmark> getListSync(final String uid, final BookmarkType bookmarkType) {
    final String _sql = "SELECT * FROM bookmarks WHERE userid = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    final String _tmp = Converters.BookmarkTypeToString(bookmarkType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs once; unlike the LiveData variant, nothing re-runs it after later table changes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        final BookmarkType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = Converters.fromBookmarkType(_tmp_1);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final boolean _tmpShared;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_2 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new Bookmark(_tmpId,_tmpUserid,_tmpType,_tmpName,_tmpCreator,_tmpCount,_tmpPrice,_tmpShared,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, since nothing else keeps this statement.
      _statement.release();
    }
  }

  @Override
  public LiveData<Bookmark> getList(final String uid, final String id) {
    // LIMIT 1 keeps at most one row, even if several share this userid and id.
    final String _sql = "SELECT DISTINCT * FROM bookmarks WHERE userid = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Observes the whole bookmarks table, so this lookup re-runs after any change to that table,
    // not only changes to the matched row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmarks"}, false, new Callable<Bookmark>() {
      @Override
      public Bookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final Bookmark _result;
          // Only the first row is read. With no match the LiveData value is null, for example
          // after clearBookmarks removed that bookmark's type, so observers must handle null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final BookmarkType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converters.fromBookmarkType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final boolean _tmpShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_1 != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _result = new Bookmark(_tmpId,_tmpUserid,_tmpType,_tmpName,_tmpCreator,_tmpCount,_tmpPrice,_tmpShared,_tmpOrder);
          } else {
            _result = null;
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
}
