/*
 * Stores and reads one user's chemical product data in four SQLite tables through Room: summaries,
 * details, documents and organization entries. Each write method runs one prepared statement
 * inside its own transaction. The insert adapters and shared delete statements are built once in
 * the constructor and reused across calls. Each read method binds its arguments into a pooled
 * query and hands a Callable to the invalidation tracker, which re-runs it whenever its table
 * changes and publishes the mapped objects through LiveData. List-valued fields travel as text
 * through Converters and a CMVideoDatasDataConverter instance, so the write side and the read side
 * of each converter pair must agree on the format.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import eu.galdarex.bgrouplibrary.data.db.chemical.CMVideoDatasDataConverter;
import eu.galdarex.bgrouplibrary.data.db.chemical.Category;
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument;
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail;
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry;
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChemicalDao against a single RoomDatabase. Every method goes through __db, so an
 * instance is bound to the database given to its constructor, and the reusable statements are its
 * only state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChemicalDao_Impl implements ChemicalDao {
  // Held as an instance rather than called statically. It is shared by the Detail insert adapter
  // (setCmVideos) and by getDetail (getCmVideos), so the cmVideos column is written and read
  // through the same object.
  private final CMVideoDatasDataConverter __cMVideoDatasDataConverter = new CMVideoDatasDataConverter();

  // Database that every statement, transaction and invalidation-tracked query in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes Summary rows to chemical_summaries; it is created once, so its compiled INSERT is
  // reused by every insertSummaries call.
  private final EntityInsertionAdapter<Summary> __insertionAdapterOfSummary;

  // Writes Detail rows to chemical_details; insertDetail is its only user.
  private final EntityInsertionAdapter<Detail> __insertionAdapterOfDetail;

  // Writes ChemicalDocument rows to chemical_documents; insertDocuments is its only user.
  private final EntityInsertionAdapter<ChemicalDocument> __insertionAdapterOfChemicalDocument;

  // Writes OrganizationEntry rows to chemical_organization_entries; insertOrganizationEntry is its
  // only user.
  private final EntityInsertionAdapter<OrganizationEntry> __insertionAdapterOfOrganizationEntry;

  // Reusable DELETE statements. Each is acquired before use and released in a finally block; while
  // one is held, another acquire compiles a fresh statement instead of sharing the busy one.
  private final SharedSQLiteStatement __preparedStmtOfClearSummaries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocuments;

  private final SharedSQLiteStatement __preparedStmtOfClearOrganization;

  // Only builds the adapter and statement wrappers; no SQL runs here, because each createQuery
  // string is compiled the first time its wrapper is used.
  public ChemicalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapters capture __db so that their compiled statements belong to the same
    // database the DAO methods open transactions on.
    this.__insertionAdapterOfSummary = new EntityInsertionAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that conflicts with an existing one on a primary key
        // or unique constraint deletes the old row first. Inserting a summary that is already
        // stored therefore overwrites all nine columns instead of failing.
        return "INSERT OR REPLACE INTO `chemical_summaries` (`article_number`,`article_number_display`,`userid`,`article_title`,`base_product_number`,`preview_picture`,`assignees`,`assigneesUids`,`hazards`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        if (value.getArticleNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleNumber());
        }
        if (value.getArticleNumberDisplay() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArticleNumberDisplay());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getArticleTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticleTitle());
        }
        if (value.getBaseProductNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBaseProductNumber());
        }
        if (value.getPreviewPicture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreviewPicture());
        }
        // List fields are stored as text: the converter's string is bound, and a null string
        // becomes NULL in the column.
        final String _tmp;
        _tmp = Converters.assigneeListToString(value.getAssignees());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        // assigneesUids uses its own UidList converter, separate from the assignees list above,
        // and is read back with fromUidList.
        _tmp_1 = Converters.uidListToString(value.getAssigneesUids());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        // hazards is written with hazardListToString; every read path decodes it with
        // fromHazardList.
        _tmp_2 = Converters.hazardListToString(value.getHazards());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
    // The Detail adapter has the widest statement in the class, with one placeholder per Detail
    // column.
    this.__insertionAdapterOfDetail = new EntityInsertionAdapter<Detail>(__db) {
      @Override
      public String createQuery() {
        // Twenty-seven columns and twenty-seven placeholders. The column name prodcut_image must
        // keep the spelling used here, because getDetail looks the column up by that same string.
        return "INSERT OR REPLACE INTO `chemical_details` (`article_number`,`userid`,`prodcut_image`,`title`,`brand`,`packaging_unit`,`application_areas`,`link_to_shop`,`container`,`content`,`flashPoint`,`waterHazardClass`,`storageClass`,`firstAidMeasuresInhale`,`firstAidMeasuresSkin`,`firstAidMeasuresEye`,`firstAidMeasuresChoke`,`documents`,`hazards`,`hazards_b`,`euh_hazard_notes`,`h_hazard_notes`,`p_hazards_notes`,`euh_hazard_notes_b`,`h_hazard_notes_b`,`p_hazards_notes_b`,`cmVideos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Detail value) {
        if (value.getArticleNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleNumber());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getProductImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        // packagingUnit is a nullable Integer. The null check keeps a missing value as NULL;
        // otherwise the value is unboxed and stored as an integer through bindLong.
        if (value.getPackagingUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPackagingUnit());
        }
        final String _tmp;
        // applicationAreas and the document, hazard and note lists below all become text through
        // Converters. A null converter result is stored as NULL, just like a null plain field.
        _tmp = Converters.applicationAreaListToString(value.getApplicationAreas());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // The getter name and the column name differ here; getDetail reads link_to_shop back into
        // setLinkToShopPDS, so both sides must change together.
        if (value.getLinkToShopPDS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLinkToShopPDS());
        }
        if (value.getContainer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContainer());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getFlashPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFlashPoint());
        }
        if (value.getWaterHazardClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWaterHazardClass());
        }
        if (value.getStorageClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStorageClass());
        }
        if (value.getFirstAidMeasuresInhale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFirstAidMeasuresInhale());
        }
        if (value.getFirstAidMeasuresSkin() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstAidMeasuresSkin());
        }
        if (value.getFirstAidMeasuresEye() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstAidMeasuresEye());
        }
        if (value.getFirstAidMeasuresChoke() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstAidMeasuresChoke());
        }
        final String _tmp_1;
        // getAvailableDocuments is stored in the documents column and restored with
        // fromDocumentList. This is a separate copy from the rows kept in chemical_documents.
        _tmp_1 = Converters.documentListToString(value.getAvailableDocuments());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        final String _tmp_2;
        // hazards and hazardsB share one converter and differ only in the column they land in, 19
        // and 20.
        _tmp_2 = Converters.hazardListToString(value.getHazards());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.hazardListToString(value.getHazardsB());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        final String _tmp_4;
        // The six note lists use hazardNoteListToString for the EUH, H and P notes and their B
        // variants, in columns 21 to 26. getDetail decodes them in the same order.
        _tmp_4 = Converters.hazardNoteListToString(value.getEuhHazardNotes());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.hazardNoteListToString(value.getHHazardNotes());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.hazardNoteListToString(value.getPHazardNotes());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = Converters.hazardNoteListToString(value.getEuhHazardNotesB());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = Converters.hazardNoteListToString(value.getHHazardNotesB());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.hazardNoteListToString(value.getPHazardNotesB());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        final String _tmp_10;
        // cmVideos is the only field that goes through the instance converter. Its result is bound
        // like the others and becomes NULL when the converter returns null.
        _tmp_10 = __cMVideoDatasDataConverter.setCmVideos(value.getCmVideos());
        if (_tmp_10 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_10);
        }
      }
    };
    this.__insertionAdapterOfChemicalDocument = new EntityInsertionAdapter<ChemicalDocument>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns, with did first; INSERT OR REPLACE overwrites any existing row this
        // insert conflicts with.
        return "INSERT OR REPLACE INTO `chemical_documents` (`did`,`article_number`,`userid`,`article_description`,`type_id`,`type`,`title`,`url`,`language_code`,`country_code`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChemicalDocument value) {
        // getId returns a primitive, so did is always bound as an integer and never as NULL;
        // getDocuments reads it back with getLong.
        stmt.bindLong(1, value.getId());
        if (value.getArticleNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArticleNumber());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getArticleDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArticleDescription());
        }
        // typeID is held as text, not as a number, and is stored in type_id.
        if (value.getTypeID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeID());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLanguageCode());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
      }
    };
    this.__insertionAdapterOfOrganizationEntry = new EntityInsertionAdapter<OrganizationEntry>(__db) {
      @Override
      public String createQuery() {
        // Eight columns, beginning with the primitive level; rows that conflict with existing ones
        // are replaced.
        return "INSERT OR REPLACE INTO `chemical_organization_entries` (`level`,`tuid`,`parent`,`uid`,`name`,`role`,`category`,`count`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationEntry value) {
        // level is a primitive int, so it is always bound as an integer; getCount below is the
        // nullable numeric field.
        stmt.bindLong(1, value.getLevel());
        if (value.getTuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTuid());
        }
        if (value.getParent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParent());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        final String _tmp;
        // Category is stored as text through CategoryToString. The category-filtered
        // getOrganizationEntries binds its argument through the same function, so the stored and
        // queried strings come from one mapping.
        _tmp = Converters.CategoryToString(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // A null count is kept as NULL, and every read path checks isNull before getInt to restore
        // it as a null Integer.
        if (value.getCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCount());
        }
      }
    };
    // Has no WHERE clause, so it clears chemical_summaries for every user, not just one.
    this.__preparedStmtOfClearSummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemical_summaries";
        return _query;
      }
    };
    // Two placeholders, filled by deleteDocuments: userid first, article_number second.
    this.__preparedStmtOfDeleteDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemical_documents WHERE userid = ? AND article_number = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes organization entries for every tenant and category.
    this.__preparedStmtOfClearOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chemical_organization_entries";
        return _query;
      }
    };
  }

  @Override
  public void insertSummaries(final Summary[] summary) {
    // Checked before the transaction opens: Room throws here if this blocking call is made from
    // the context of a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds each array element in turn to its one compiled statement and executes
      // it. Later elements that collide with earlier ones replace them under INSERT OR REPLACE.
      __insertionAdapterOfSummary.insert(summary);
      // Reached only if every insert returned normally, so the endTransaction in finally commits;
      // otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDetail(final Detail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDocuments(final ChemicalDocument[] chemicalDocuments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChemicalDocument.insert(chemicalDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrganizationEntry(final OrganizationEntry[] organizationEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganizationEntry.insert(organizationEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSummaries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSummaries.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is dropped, so
      // callers cannot tell whether anything was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSummaries.release(_stmt);
    }
  }

  @Override
  public void deleteDocuments(final String userid, final String articleNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocuments.acquire();
    // Arguments are bound to the acquired statement before the transaction opens; the indexes
    // match the two placeholders in order.
    int _argIndex = 1;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (articleNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, articleNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never handed to another caller
      // while this delete's transaction is still open.
      __preparedStmtOfDeleteDocuments.release(_stmt);
    }
  }

  @Override
  public void clearOrganization() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOrganization.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOrganization.release(_stmt);
    }
  }

  @Override
  public LiveData<Summary> getSummary(final String userid, final String articleId) {
    final String _sql = "SELECT * FROM chemical_summaries WHERE userid = ? AND article_number = ? ORDER BY article_number";
    // Takes a pooled query sized for two arguments; this count must equal the number of
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    // The table list tells the invalidation tracker which writes trigger a re-run. false means the
    // Callable is not wrapped in a transaction. Each query in this class reads a single table, so
    // each list holds one name.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new Callable<Summary>() {
      @Override
      public Summary call() throws Exception {
        // Runs on the LiveData's background executor, not on the caller's thread. The cursor is
        // closed in finally whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow fails at once
          // if a column is missing instead of reading the wrong one.
          final int _cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number");
          final int _cursorIndexOfArticleNumberDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number_display");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title");
          final int _cursorIndexOfBaseProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "base_product_number");
          final int _cursorIndexOfPreviewPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_picture");
          final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
          final int _cursorIndexOfAssigneesUids = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneesUids");
          final int _cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(_cursor, "hazards");
          final Summary _result;
          // Only the first row is mapped and any further matches are ignored; an empty cursor
          // leaves the result null.
          if(_cursor.moveToFirst()) {
            final String _tmpArticleNumber;
            _tmpArticleNumber = _cursor.getString(_cursorIndexOfArticleNumber);
            final String _tmpArticleNumberDisplay;
            _tmpArticleNumberDisplay = _cursor.getString(_cursorIndexOfArticleNumberDisplay);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final String _tmpArticleTitle;
            _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
            final String _tmpBaseProductNumber;
            _tmpBaseProductNumber = _cursor.getString(_cursorIndexOfBaseProductNumber);
            final String _tmpPreviewPicture;
            _tmpPreviewPicture = _cursor.getString(_cursorIndexOfPreviewPicture);
            final AssigneeList _tmpAssignees;
            final String _tmp;
            // List columns go back through the reading side of Converters, and Summary receives
            // whatever the converter returns, including its result for a NULL column.
            _tmp = _cursor.getString(_cursorIndexOfAssignees);
            _tmpAssignees = Converters.fromAssigneeList(_tmp);
            final UidList _tmpAssigneesUids;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssigneesUids);
            _tmpAssigneesUids = Converters.fromUidList(_tmp_1);
            final HazardList _tmpHazards;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfHazards);
            _tmpHazards = Converters.fromHazardList(_tmp_2);
            // The constructor argument order must match Summary's constructor: number, display
            // number, user, title, base product, picture, then the three lists.
            _result = new Summary(_tmpArticleNumber,_tmpArticleNumberDisplay,_tmpUserid,_tmpArticleTitle,_tmpBaseProductNumber,_tmpPreviewPicture,_tmpAssignees,_tmpAssigneesUids,_tmpHazards);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is needed for every re-run, so it goes back to the pool only when this
      // Callable is garbage collected, not when the LiveData loses its observers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Summary>> getSummaries(final String userid, final String filterByTitle) {
    // The filter appears three times and is bound to placeholders 2, 3 and 4. For example, the
    // filter "ace" becomes '%ace%' and matches the title "Acetone", because SQLite LIKE ignores
    // ASCII case by default. An empty string matches every row whose number or title is non-null,
    // and % or _ inside the filter act as wildcards.
    final String _sql = "SELECT * FROM chemical_summaries WHERE userid = ? AND (? IS NULL OR article_number like '%' || ? || '%' OR article_title like '%' || ? || '%') ORDER BY article_number";
    // Four arguments: userid plus the three copies of the filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    _argIndex = 3;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    _argIndex = 4;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    // Any write to chemical_summaries re-runs this query and emits a new list, even when the write
    // concerns another user.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new Callable<List<Summary>>() {
      @Override
      public List<Summary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number");
          final int _cursorIndexOfArticleNumberDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number_display");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title");
          final int _cursorIndexOfBaseProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "base_product_number");
          final int _cursorIndexOfPreviewPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_picture");
          final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
          final int _cursorIndexOfAssigneesUids = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneesUids");
          final int _cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(_cursor, "hazards");
          // Presized to the row count. An empty result gives an empty list, never null.
          final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, including the
          // first.
          while(_cursor.moveToNext()) {
            final Summary _item;
            final String _tmpArticleNumber;
            _tmpArticleNumber = _cursor.getString(_cursorIndexOfArticleNumber);
            final String _tmpArticleNumberDisplay;
            _tmpArticleNumberDisplay = _cursor.getString(_cursorIndexOfArticleNumberDisplay);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final String _tmpArticleTitle;
            _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
            final String _tmpBaseProductNumber;
            _tmpBaseProductNumber = _cursor.getString(_cursorIndexOfBaseProductNumber);
            final String _tmpPreviewPicture;
            _tmpPreviewPicture = _cursor.getString(_cursorIndexOfPreviewPicture);
            final AssigneeList _tmpAssignees;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssignees);
            _tmpAssignees = Converters.fromAssigneeList(_tmp);
            final UidList _tmpAssigneesUids;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssigneesUids);
            _tmpAssigneesUids = Converters.fromUidList(_tmp_1);
            final HazardList _tmpHazards;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfHazards);
            _tmpHazards = Converters.fromHazardList(_tmp_2);
            _item = new Summary(_tmpArticleNumber,_tmpArticleNumberDisplay,_tmpUserid,_tmpArticleTitle,_tmpBaseProductNumber,_tmpPreviewPicture,_tmpAssignees,_tmpAssigneesUids,_tmpHazards);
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

  // Narrows to article numbers that contain filterByCode, then applies the same optional
  // number-or-title filter as getSummaries. A null filterByCode is not skipped: '%' || NULL || '%'
  // evaluates to NULL, LIKE NULL is never true, and the list is empty.
  @Override
  public LiveData<List<Summary>> getSummariesByCode(final String userid, final String filterByCode,
      final String filterByTitle) {
    // Example: with code "12" and title filter "ac", article "1203" titled "Acid" passes both
    // tests. Article "1203" titled "Base" passes the code test but fails the second, because "ac"
    // is in neither its number nor its title.
    final String _sql = "SELECT * FROM chemical_summaries WHERE userid = ? AND (article_number like '%' || ? || '%') AND (? IS NULL OR article_number like '%' || ? || '%' OR article_title like '%' || ? || '%') ORDER BY article_number";
    // Five arguments: userid, filterByCode, then filterByTitle at positions 3, 4 and 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (filterByCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByCode);
    }
    _argIndex = 3;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    _argIndex = 4;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    _argIndex = 5;
    if (filterByTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterByTitle);
    }
    // Tracks only chemical_summaries, the same as the other summary queries, so detail or document
    // writes never re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new Callable<List<Summary>>() {
      @Override
      public List<Summary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number");
          final int _cursorIndexOfArticleNumberDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number_display");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title");
          final int _cursorIndexOfBaseProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "base_product_number");
          final int _cursorIndexOfPreviewPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_picture");
          final int _cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(_cursor, "assignees");
          final int _cursorIndexOfAssigneesUids = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneesUids");
          final int _cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(_cursor, "hazards");
          // Each run builds a new list, so observers never see a list that a later run modifies.
          final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Summary _item;
            final String _tmpArticleNumber;
            _tmpArticleNumber = _cursor.getString(_cursorIndexOfArticleNumber);
            final String _tmpArticleNumberDisplay;
            _tmpArticleNumberDisplay = _cursor.getString(_cursorIndexOfArticleNumberDisplay);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final String _tmpArticleTitle;
            _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
            final String _tmpBaseProductNumber;
            _tmpBaseProductNumber = _cursor.getString(_cursorIndexOfBaseProductNumber);
            final String _tmpPreviewPicture;
            _tmpPreviewPicture = _cursor.getString(_cursorIndexOfPreviewPicture);
            final AssigneeList _tmpAssignees;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssignees);
            _tmpAssignees = Converters.fromAssigneeList(_tmp);
            final UidList _tmpAssigneesUids;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssigneesUids);
            _tmpAssigneesUids = Converters.fromUidList(_tmp_1);
            final HazardList _tmpHazards;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfHazards);
            _tmpHazards = Converters.fromHazardList(_tmp_2);
            _item = new Summary(_tmpArticleNumber,_tmpArticleNumberDisplay,_tmpUserid,_tmpArticleTitle,_tmpBaseProductNumber,_tmpPreviewPicture,_tmpAssignees,_tmpAssigneesUids,_tmpHazards);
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

  @Override
  public LiveData<Detail> getDetail(final String userid, final String articleId) {
    final String _sql = "SELECT * FROM chemical_details WHERE userid = ? AND article_number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    // Re-runs only on chemical_details writes. A change to chemical_documents does not refresh
    // this detail, even though the detail holds its own documents list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_details"}, false, new Callable<Detail>() {
      @Override
      public Detail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          // Read by the same prodcut_image spelling the insert adapter writes.
          final int _cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(_cursor, "prodcut_image");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfPackagingUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "packaging_unit");
          final int _cursorIndexOfApplicationAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "application_areas");
          final int _cursorIndexOfLinkToShopPDS = CursorUtil.getColumnIndexOrThrow(_cursor, "link_to_shop");
          final int _cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "container");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfFlashPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "flashPoint");
          final int _cursorIndexOfWaterHazardClass = CursorUtil.getColumnIndexOrThrow(_cursor, "waterHazardClass");
          final int _cursorIndexOfStorageClass = CursorUtil.getColumnIndexOrThrow(_cursor, "storageClass");
          final int _cursorIndexOfFirstAidMeasuresInhale = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAidMeasuresInhale");
          final int _cursorIndexOfFirstAidMeasuresSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAidMeasuresSkin");
          final int _cursorIndexOfFirstAidMeasuresEye = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAidMeasuresEye");
          final int _cursorIndexOfFirstAidMeasuresChoke = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAidMeasuresChoke");
          final int _cursorIndexOfAvailableDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
          final int _cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(_cursor, "hazards");
          final int _cursorIndexOfHazardsB = CursorUtil.getColumnIndexOrThrow(_cursor, "hazards_b");
          final int _cursorIndexOfEuhHazardNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "euh_hazard_notes");
          final int _cursorIndexOfHHazardNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "h_hazard_notes");
          final int _cursorIndexOfPHazardNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "p_hazards_notes");
          final int _cursorIndexOfEuhHazardNotesB = CursorUtil.getColumnIndexOrThrow(_cursor, "euh_hazard_notes_b");
          final int _cursorIndexOfHHazardNotesB = CursorUtil.getColumnIndexOrThrow(_cursor, "h_hazard_notes_b");
          final int _cursorIndexOfPHazardNotesB = CursorUtil.getColumnIndexOrThrow(_cursor, "p_hazards_notes_b");
          final int _cursorIndexOfCmVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "cmVideos");
          final Detail _result;
          // Detail is built with its no-argument constructor and filled through setters, unlike
          // Summary, ChemicalDocument and OrganizationEntry, which take every column through their
          // constructors.
          if(_cursor.moveToFirst()) {
            _result = new Detail();
            final String _tmpArticleNumber;
            _tmpArticleNumber = _cursor.getString(_cursorIndexOfArticleNumber);
            _result.setArticleNumber(_tmpArticleNumber);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _result.setUserid(_tmpUserid);
            final String _tmpProductImage;
            _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
            _result.setProductImage(_tmpProductImage);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            _result.setBrand(_tmpBrand);
            final Integer _tmpPackagingUnit;
            // Checked with isNull first because getInt cannot express a missing value; this keeps
            // a NULL column as a null Integer instead of a number.
            if (_cursor.isNull(_cursorIndexOfPackagingUnit)) {
              _tmpPackagingUnit = null;
            } else {
              _tmpPackagingUnit = _cursor.getInt(_cursorIndexOfPackagingUnit);
            }
            _result.setPackagingUnit(_tmpPackagingUnit);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfApplicationAreas);
            // The decoded list goes straight into the setter; no local copy is kept.
            _result.setApplicationAreas(Converters.fromApplicationAreaList(_tmp));
            final String _tmpLinkToShopPDS;
            _tmpLinkToShopPDS = _cursor.getString(_cursorIndexOfLinkToShopPDS);
            _result.setLinkToShopPDS(_tmpLinkToShopPDS);
            final String _tmpContainer;
            _tmpContainer = _cursor.getString(_cursorIndexOfContainer);
            _result.setContainer(_tmpContainer);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _result.setContent(_tmpContent);
            final String _tmpFlashPoint;
            _tmpFlashPoint = _cursor.getString(_cursorIndexOfFlashPoint);
            _result.setFlashPoint(_tmpFlashPoint);
            final String _tmpWaterHazardClass;
            _tmpWaterHazardClass = _cursor.getString(_cursorIndexOfWaterHazardClass);
            _result.setWaterHazardClass(_tmpWaterHazardClass);
            final String _tmpStorageClass;
            _tmpStorageClass = _cursor.getString(_cursorIndexOfStorageClass);
            _result.setStorageClass(_tmpStorageClass);
            final String _tmpFirstAidMeasuresInhale;
            _tmpFirstAidMeasuresInhale = _cursor.getString(_cursorIndexOfFirstAidMeasuresInhale);
            _result.setFirstAidMeasuresInhale(_tmpFirstAidMeasuresInhale);
            final String _tmpFirstAidMeasuresSkin;
            _tmpFirstAidMeasuresSkin = _cursor.getString(_cursorIndexOfFirstAidMeasuresSkin);
            _result.setFirstAidMeasuresSkin(_tmpFirstAidMeasuresSkin);
            final String _tmpFirstAidMeasuresEye;
            _tmpFirstAidMeasuresEye = _cursor.getString(_cursorIndexOfFirstAidMeasuresEye);
            _result.setFirstAidMeasuresEye(_tmpFirstAidMeasuresEye);
            final String _tmpFirstAidMeasuresChoke;
            _tmpFirstAidMeasuresChoke = _cursor.getString(_cursorIndexOfFirstAidMeasuresChoke);
            _result.setFirstAidMeasuresChoke(_tmpFirstAidMeasuresChoke);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAvailableDocuments);
            // The documents column becomes the detail's availableDocuments and is decoded with
            // fromDocumentList, the reverse of documentListToString in the adapter.
            _result.setAvailableDocuments(Converters.fromDocumentList(_tmp_1));
            final HazardList _tmpHazards;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfHazards);
            _tmpHazards = Converters.fromHazardList(_tmp_2);
            _result.setHazards(_tmpHazards);
            final HazardList _tmpHazardsB;
            final String _tmp_3;
            // hazards_b is decoded with the same fromHazardList as hazards, into the separate
            // HazardsB field.
            _tmp_3 = _cursor.getString(_cursorIndexOfHazardsB);
            _tmpHazardsB = Converters.fromHazardList(_tmp_3);
            _result.setHazardsB(_tmpHazardsB);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEuhHazardNotes);
            // The six note columns are decoded in the same EUH, H, P order as the adapter wrote
            // them, with the B variants last.
            _result.setEuhHazardNotes(Converters.fromHazardNoteList(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfHHazardNotes);
            _result.setHHazardNotes(Converters.fromHazardNoteList(_tmp_5));
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfPHazardNotes);
            _result.setPHazardNotes(Converters.fromHazardNoteList(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfEuhHazardNotesB);
            _result.setEuhHazardNotesB(Converters.fromHazardNoteList(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfHHazardNotesB);
            _result.setHHazardNotesB(Converters.fromHazardNoteList(_tmp_8));
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfPHazardNotesB);
            _result.setPHazardNotesB(Converters.fromHazardNoteList(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfCmVideos);
            // Decoded through the same instance converter that the insert adapter used for
            // setCmVideos.
            _result.setCmVideos(__cMVideoDatasDataConverter.getCmVideos(_tmp_10));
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

  @Override
  public LiveData<List<AssigneeList>> getAssignees(final String userid) {
    final String _sql = "SELECT DISTINCT assignees FROM chemical_summaries WHERE userid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new Callable<List<AssigneeList>>() {
      @Override
      public List<AssigneeList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One element per distinct value, with no ORDER BY, so the list order is whatever SQLite
          // returns.
          final List<AssigneeList> _result = new ArrayList<AssigneeList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssigneeList _item;
            final String _tmp;
            // Column 0 is the only column selected, so no name lookup is needed.
            _tmp = _cursor.getString(0);
            _item = Converters.fromAssigneeList(_tmp);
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

  @Override
  public LiveData<List<ChemicalDocument>> getDocuments(final String userid,
      final String articleID) {
    final String _sql = "SELECT * FROM chemical_documents WHERE userid = ? AND article_number = ? ORDER by did";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (articleID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleID);
    }
    // Tracks chemical_documents, so both insertDocuments and deleteDocuments cause a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_documents"}, false, new Callable<List<ChemicalDocument>>() {
      @Override
      public List<ChemicalDocument> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "article_number");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfArticleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "article_description");
          final int _cursorIndexOfTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ChemicalDocument> _result = new ArrayList<ChemicalDocument>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChemicalDocument _item;
            final long _tmpId;
            // did is read as a primitive long, matching the bindLong in the insert adapter.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpArticleNumber;
            _tmpArticleNumber = _cursor.getString(_cursorIndexOfArticleNumber);
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            final String _tmpArticleDescription;
            _tmpArticleDescription = _cursor.getString(_cursorIndexOfArticleDescription);
            final String _tmpTypeID;
            _tmpTypeID = _cursor.getString(_cursorIndexOfTypeID);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Constructor arguments follow the table's column order, with did first and name last,
            // the same order as the adapter's placeholders.
            _item = new ChemicalDocument(_tmpId,_tmpArticleNumber,_tmpUserid,_tmpArticleDescription,_tmpTypeID,_tmpType,_tmpTitle,_tmpUrl,_tmpLanguageCode,_tmpCountryCode,_tmpName);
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

  @Override
  public LiveData<List<OrganizationEntry>> getOrganizationEntries(final String uid,
      final Category category) {
    final String _sql = "SELECT * FROM chemical_organization_entries WHERE tuid = ? AND category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    final String _tmp;
    // The category passes through CategoryToString, the same mapping used when rows are written.
    // If it returns null, NULL is bound and no row matches.
    _tmp = Converters.CategoryToString(category);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Writes to chemical_organization_entries, including clearOrganization, re-run this query;
    // after a clear it emits an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_organization_entries"}, false, new Callable<List<OrganizationEntry>>() {
      @Override
      public List<OrganizationEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfTuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tuid");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // There is no ORDER BY here, so entries come back in SQLite's own order rather than by
          // level or parent.
          final List<OrganizationEntry> _result = new ArrayList<OrganizationEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationEntry _item;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpTuid;
            _tmpTuid = _cursor.getString(_cursorIndexOfTuid);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final Category _tmpCategory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
            // The stored text is turned back into a Category with fromCategory, the reverse of
            // CategoryToString.
            _tmpCategory = Converters.fromCategory(_tmp_1);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            // Argument order: level, tuid, parent, uid, name, role, category, count. This matches
            // the adapter's placeholders one to one.
            _item = new OrganizationEntry(_tmpLevel,_tmpTuid,_tmpParent,_tmpUid,_tmpName,_tmpRole,_tmpCategory,_tmpCount);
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

  @Override
  public LiveData<List<OrganizationEntry>> getOrganizationEntries(final String tenantId) {
    final String _sql = "SELECT * FROM chemical_organization_entries WHERE tuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    // Reads the same table as the other two overloads, so a single insert re-runs every active
    // organization query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_organization_entries"}, false, new Callable<List<OrganizationEntry>>() {
      @Override
      public List<OrganizationEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfTuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tuid");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // Maps every row with the same column set as the category-filtered overload, since
          // SELECT * returns all eight columns.
          final List<OrganizationEntry> _result = new ArrayList<OrganizationEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationEntry _item;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpTuid;
            _tmpTuid = _cursor.getString(_cursorIndexOfTuid);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final Category _tmpCategory;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = Converters.fromCategory(_tmp);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new OrganizationEntry(_tmpLevel,_tmpTuid,_tmpParent,_tmpUid,_tmpName,_tmpRole,_tmpCategory,_tmpCount);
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

  @Override
  public LiveData<List<OrganizationEntry>> getOrganizationEntries(final String tenantId,
      final String searchField) {
    final String _sql = "SELECT * FROM chemical_organization_entries WHERE tuid = ? AND (name like '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    _argIndex = 2;
    if (searchField == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchField);
    }
    // The search string is fixed at binding time, so each new search requires a new call and a new
    // LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_organization_entries"}, false, new Callable<List<OrganizationEntry>>() {
      @Override
      public List<OrganizationEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfTuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tuid");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // The list holds only rows that passed both the tenant test and the name test; the other
          // columns are mapped exactly as in the other overloads.
          final List<OrganizationEntry> _result = new ArrayList<OrganizationEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrganizationEntry _item;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpTuid;
            _tmpTuid = _cursor.getString(_cursorIndexOfTuid);
            final String _tmpParent;
            _tmpParent = _cursor.getString(_cursorIndexOfParent);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final Category _tmpCategory;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = Converters.fromCategory(_tmp);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            _item = new OrganizationEntry(_tmpLevel,_tmpTuid,_tmpParent,_tmpUid,_tmpName,_tmpRole,_tmpCategory,_tmpCount);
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

  @Override
  public LiveData<List<Summary>> getSummariesByAssignee(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"chemical_summaries"}, false, new Callable<List<Summary>>() {
      @Override
      public List<Summary> call() throws Exception {
        // The caller's query is executed as given, with whatever arguments it already carries.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Summary _item;
            // Mapping goes through the lenient converter below because the caller's query may
            // select any subset of columns.
            _item = __entityCursorConverter_euBgroupBgrouplibraryDataDbChemicalSummary(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Maps the current cursor row to a Summary, looking up each column by name with getColumnIndex,
  // which returns -1 when the column is absent. An absent column becomes null instead of an error.
  // For example, a query selecting only article_number and article_title yields Summaries with
  // those two fields set and the other seven null.
  private Summary __entityCursorConverter_euBgroupBgrouplibraryDataDbChemicalSummary(
      final Cursor cursor) {
    final String _tmpArticleNumber;
    // Looked up anew for every row, unlike the fixed-query readers, which resolve their indexes
    // once before looping.
    final int _cursorIndexOfArticleNumber = cursor.getColumnIndex("article_number");
    if (_cursorIndexOfArticleNumber == -1) {
      _tmpArticleNumber = null;
    } else {
      _tmpArticleNumber = cursor.getString(_cursorIndexOfArticleNumber);
    }
    final String _tmpArticleNumberDisplay;
    final int _cursorIndexOfArticleNumberDisplay = cursor.getColumnIndex("article_number_display");
    if (_cursorIndexOfArticleNumberDisplay == -1) {
      _tmpArticleNumberDisplay = null;
    } else {
      _tmpArticleNumberDisplay = cursor.getString(_cursorIndexOfArticleNumberDisplay);
    }
    final String _tmpUserid;
    final int _cursorIndexOfUserid = cursor.getColumnIndex("userid");
    if (_cursorIndexOfUserid == -1) {
      _tmpUserid = null;
    } else {
      _tmpUserid = cursor.getString(_cursorIndexOfUserid);
    }
    final String _tmpArticleTitle;
    final int _cursorIndexOfArticleTitle = cursor.getColumnIndex("article_title");
    if (_cursorIndexOfArticleTitle == -1) {
      _tmpArticleTitle = null;
    } else {
      _tmpArticleTitle = cursor.getString(_cursorIndexOfArticleTitle);
    }
    final String _tmpBaseProductNumber;
    final int _cursorIndexOfBaseProductNumber = cursor.getColumnIndex("base_product_number");
    if (_cursorIndexOfBaseProductNumber == -1) {
      _tmpBaseProductNumber = null;
    } else {
      _tmpBaseProductNumber = cursor.getString(_cursorIndexOfBaseProductNumber);
    }
    final String _tmpPreviewPicture;
    final int _cursorIndexOfPreviewPicture = cursor.getColumnIndex("preview_picture");
    if (_cursorIndexOfPreviewPicture == -1) {
      _tmpPreviewPicture = null;
    } else {
      _tmpPreviewPicture = cursor.getString(_cursorIndexOfPreviewPicture);
    }
    final AssigneeList _tmpAssignees;
    final int _cursorIndexOfAssignees = cursor.getColumnIndex("assignees");
    // For list columns the converter is skipped entirely when the column is absent, so the field
    // is null rather than whatever the converter makes of a NULL string.
    if (_cursorIndexOfAssignees == -1) {
      _tmpAssignees = null;
    } else {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfAssignees);
      _tmpAssignees = Converters.fromAssigneeList(_tmp);
    }
    final UidList _tmpAssigneesUids;
    final int _cursorIndexOfAssigneesUids = cursor.getColumnIndex("assigneesUids");
    if (_cursorIndexOfAssigneesUids == -1) {
      _tmpAssigneesUids = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfAssigneesUids);
      _tmpAssigneesUids = Converters.fromUidList(_tmp_1);
    }
    final HazardList _tmpHazards;
    final int _cursorIndexOfHazards = cursor.getColumnIndex("hazards");
    if (_cursorIndexOfHazards == -1) {
      _tmpHazards = null;
    } else {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfHazards);
      _tmpHazards = Converters.fromHazardList(_tmp_2);
    }
    // Argument order must match Summary's constructor, the same order used by the three queries
    // that build Summary directly.
    final Summary _entity = new Summary(_tmpArticleNumber,_tmpArticleNumberDisplay,_tmpUserid,_tmpArticleTitle,_tmpBaseProductNumber,_tmpPreviewPicture,_tmpAssignees,_tmpAssigneesUids,_tmpHazards);
    return _entity;
  }
}
