/*
 * Runs one Room query against the database held by the dao and turns its rows into model objects,
 * choosing the row shape by the kind given at construction. Kind 0 reads one chemical_details row
 * into a Detail, kind 1 reads a list of ChemicalDocument, kinds 2 and 3 read lists of
 * OrganizationEntry with the same mapping, kind 4 reads one Summary, and any other value reads a
 * list of Summary. Each branch opens a cursor, resolves column indexes by name, copies rows field
 * by field and closes the cursor in finally. Text columns holding nested data are decoded with the
 * Gson instance and parse helpers in ChemicalDataConverters, mirroring how DetailInsertionAdapter
 * writes them.
 */
package app.chemical;

import android.database.Cursor;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList;
import eu.galdarex.bgrouplibrary.data.db.chemical.AssigneeList;
import eu.galdarex.bgrouplibrary.data.db.chemical.CMVideoDatasDataConverter;
import eu.galdarex.bgrouplibrary.data.db.chemical.Category;
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument;
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail;
import eu.galdarex.bgrouplibrary.data.db.chemical.DocumentList;
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry;
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary;
import eu.galdarex.bgrouplibrary.data.db.chemical.UidList;
import eu.galdarex.bgrouplibrary.database.Database_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * The result type is Object because the branches return different things: a Detail, a Summary,
 * null or an ArrayList. Callers must cast the result according to the kind they passed in.
 */
public final class QueryCallable implements Callable<Object> {

    // Selects which query this callable runs and how its rows are mapped.
    public final int kind;
    /**
     * This query is held for the whole life of the callable and reused by every call, and it is
     * released only in finalize. Nothing in this class binds arguments, so the query must already
     * carry its bound arguments when it is passed in.
     */
    public final RoomSQLiteQuery query;
    /**
     * Provides both the database that every branch queries and the converter that kind 0 uses to
     * decode the cmVideos column.
     */
    public final SummaryViewBinding dao;

    /**
     * The constructor only stores its arguments, and no query runs until call. Any int is accepted
     * for kind, and a value outside 0 to 4 falls through to the list-of-Summary branch.
     */
    public QueryCallable(SummaryViewBinding dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    // Reads the first row as a single Summary, or null when there is none.
    private Object querySingleSummary() {
        final SummaryViewBinding dao = this.dao;
        final RoomSQLiteQuery query = this.query;
        // Passing false tells DBUtil not to copy the result into a separate in-memory cursor, so
        // rows are read from the cursor it returns. That cursor is closed in the finally block
        // below.
        final Cursor __cursor = DBUtil.query((Database_Impl) dao.database, query, false);
        try {
            // All nine column indexes are looked up before any row is read. A query whose result
            // lacks one of these names therefore fails at once with an exception, even when it
            // would return no rows.
            final int cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number");
            final int cursorIndexOfArticleNumberDisplay = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number_display");
            final int cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(__cursor, "userid");
            final int cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "article_title");
            final int cursorIndexOfBaseProductNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "base_product_number");
            final int cursorIndexOfPreviewPicture = CursorUtil.getColumnIndexOrThrow(__cursor, "preview_picture");
            final int cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(__cursor, "assignees");
            final int cursorIndexOfAssigneesUids = CursorUtil.getColumnIndexOrThrow(__cursor, "assigneesUids");
            final int cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(__cursor, "hazards");
            final Summary _result;
            // Only the first row is used and any further rows are ignored. An empty result gives
            // null rather than an exception. For example, a query matching three summaries yields
            // just the one the cursor places first.
            if (__cursor.moveToFirst()) {
                final String _tmpArticleNumber;
                // Each text column is checked with isNull first, so SQL NULL maps explicitly to a
                // Java null in the built object.
                if (__cursor.isNull(cursorIndexOfArticleNumber)) {
                    _tmpArticleNumber = null;
                } else {
                    _tmpArticleNumber = __cursor.getString(cursorIndexOfArticleNumber);
                }
                final String _tmpArticleNumberDisplay;
                if (__cursor.isNull(cursorIndexOfArticleNumberDisplay)) {
                    _tmpArticleNumberDisplay = null;
                } else {
                    _tmpArticleNumberDisplay = __cursor.getString(cursorIndexOfArticleNumberDisplay);
                }
                final String _tmpUserid;
                if (__cursor.isNull(cursorIndexOfUserid)) {
                    _tmpUserid = null;
                } else {
                    _tmpUserid = __cursor.getString(cursorIndexOfUserid);
                }
                final String _tmpArticleTitle;
                if (__cursor.isNull(cursorIndexOfArticleTitle)) {
                    _tmpArticleTitle = null;
                } else {
                    _tmpArticleTitle = __cursor.getString(cursorIndexOfArticleTitle);
                }
                final String _tmpBaseProductNumber;
                if (__cursor.isNull(cursorIndexOfBaseProductNumber)) {
                    _tmpBaseProductNumber = null;
                } else {
                    _tmpBaseProductNumber = __cursor.getString(cursorIndexOfBaseProductNumber);
                }
                final String _tmpPreviewPicture;
                if (__cursor.isNull(cursorIndexOfPreviewPicture)) {
                    _tmpPreviewPicture = null;
                } else {
                    _tmpPreviewPicture = __cursor.getString(cursorIndexOfPreviewPicture);
                }
                // Assignees are stored as JSON text and decoded with the shared Gson into an
                // AssigneeList. A NULL column yields a null list, and text that is not valid JSON
                // for that class makes fromJson throw, which closes the cursor through finally.
                final AssigneeList _tmpAssignees;
                final String _tmp;
                if (__cursor.isNull(cursorIndexOfAssignees)) {
                    _tmp = null;
                } else {
                    _tmp = __cursor.getString(cursorIndexOfAssignees);
                }
                if (_tmp == null) {
                    final Gson gson = ChemicalDataConverters.gson;
                    _tmpAssignees = null;
                } else {
                    _tmpAssignees = ChemicalDataConverters.gson.fromJson(_tmp, AssigneeList.class);
                }
                final String _tmp_1;
                if (__cursor.isNull(cursorIndexOfAssigneesUids)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = __cursor.getString(cursorIndexOfAssigneesUids);
                }
                // Unlike assignees, the uid text is handed to parseUidList even when the column is
                // NULL, so that helper alone decides what a missing value becomes.
                final UidList _tmpAssigneesUids = ChemicalDataConverters.parseUidList(_tmp_1);
                final String _tmp_2;
                if (__cursor.isNull(cursorIndexOfHazards)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = __cursor.getString(cursorIndexOfHazards);
                }
                // Hazards are decoded through parseHazards, the same reader kind 0 uses for its
                // hazards columns, so Summary rows and Detail rows share one stored format for
                // hazard lists.
                final HazardList _tmpHazards = ChemicalDataConverters.parseHazards(_tmp_2);
                // Values are passed by position, so this argument order must match the Summary
                // constructor. Swapping two string columns here would still compile and would
                // silently mix up the fields.
                _result = new Summary(_tmpArticleNumber, _tmpArticleNumberDisplay, _tmpUserid, _tmpArticleTitle, _tmpBaseProductNumber, _tmpPreviewPicture, _tmpAssignees, _tmpAssigneesUids, _tmpHazards);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor on every path, including a failed column
            // lookup and a JSON parse error.
            __cursor.close();
        }
    }

    /**
     * call does not switch threads itself, so the query runs on whichever thread invokes it.
     * Because the query is never released here, the same callable can run it again on a later
     * call.
     */
    @Override
    public final Object call() {
        RoomSQLiteQuery query = this.query;
        final SummaryViewBinding dao = this.dao;
        // Every case returns from inside its own try block, so no branch falls through into the
        // next one.
        switch (this.kind) {
            case 0: {
                // Kind 0 maps a full chemical_details row into a Detail, the reverse of
                // DetailInsertionAdapter.bind. Column names such as prodcut_image, link_to_shop
                // and documents must stay in step with that insert statement.
                final Database_Impl __db = (Database_Impl) dao.database;
                final RoomSQLiteQuery __statement = query;
                final Cursor __cursor = DBUtil.query(__db, __statement, false);
                try {
                    // Indexes are resolved by column name, not by the order of the SELECT. The
                    // query may list its columns in any order, as long as all 28 are present.
                    final int cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number");
                    final int cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(__cursor, "userid");
                    final int cursorIndexOfProductImage = CursorUtil.getColumnIndexOrThrow(__cursor, "prodcut_image");
                    final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    final int cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(__cursor, "brand");
                    final int cursorIndexOfPackagingUnit = CursorUtil.getColumnIndexOrThrow(__cursor, "packaging_unit");
                    final int cursorIndexOfApplicationAreas = CursorUtil.getColumnIndexOrThrow(__cursor, "application_areas");
                    final int cursorIndexOfLinkToShopPDS = CursorUtil.getColumnIndexOrThrow(__cursor, "link_to_shop");
                    final int cursorIndexOfContainer = CursorUtil.getColumnIndexOrThrow(__cursor, "container");
                    final int cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(__cursor, "content");
                    final int cursorIndexOfFlashPoint = CursorUtil.getColumnIndexOrThrow(__cursor, "flashPoint");
                    final int cursorIndexOfWaterHazardClass = CursorUtil.getColumnIndexOrThrow(__cursor, "waterHazardClass");
                    final int cursorIndexOfStorageClass = CursorUtil.getColumnIndexOrThrow(__cursor, "storageClass");
                    final int cursorIndexOfFirstAidMeasuresInhale = CursorUtil.getColumnIndexOrThrow(__cursor, "firstAidMeasuresInhale");
                    final int cursorIndexOfFirstAidMeasuresSkin = CursorUtil.getColumnIndexOrThrow(__cursor, "firstAidMeasuresSkin");
                    final int cursorIndexOfFirstAidMeasuresEye = CursorUtil.getColumnIndexOrThrow(__cursor, "firstAidMeasuresEye");
                    final int cursorIndexOfFirstAidMeasuresChoke = CursorUtil.getColumnIndexOrThrow(__cursor, "firstAidMeasuresChoke");
                    final int cursorIndexOfAvailableDocuments = CursorUtil.getColumnIndexOrThrow(__cursor, "documents");
                    final int cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(__cursor, "hazards");
                    final int cursorIndexOfHazardsB = CursorUtil.getColumnIndexOrThrow(__cursor, "hazards_b");
                    final int cursorIndexOfEuhHazardNotes = CursorUtil.getColumnIndexOrThrow(__cursor, "euh_hazard_notes");
                    final int cursorIndexOfHHazardNotes = CursorUtil.getColumnIndexOrThrow(__cursor, "h_hazard_notes");
                    final int cursorIndexOfPHazardNotes = CursorUtil.getColumnIndexOrThrow(__cursor, "p_hazards_notes");
                    final int cursorIndexOfEuhHazardNotesB = CursorUtil.getColumnIndexOrThrow(__cursor, "euh_hazard_notes_b");
                    final int cursorIndexOfHHazardNotesB = CursorUtil.getColumnIndexOrThrow(__cursor, "h_hazard_notes_b");
                    final int cursorIndexOfPHazardNotesB = CursorUtil.getColumnIndexOrThrow(__cursor, "p_hazards_notes_b");
                    final int cursorIndexOfCmVideos = CursorUtil.getColumnIndexOrThrow(__cursor, "cmVideos");
                    final int cursorIndexOfProductPDFDownloadLink = CursorUtil.getColumnIndexOrThrow(__cursor, "productPDFDownloadLink");
                    final Detail _result;
                    if (__cursor.moveToFirst()) {
                        // Unlike the other row types, which are built through their constructors,
                        // Detail is built empty and then filled through setters. Only the first
                        // row is mapped.
                        _result = new Detail();
                        final String _tmpArticleNumber;
                        if (__cursor.isNull(cursorIndexOfArticleNumber)) {
                            _tmpArticleNumber = null;
                        } else {
                            _tmpArticleNumber = __cursor.getString(cursorIndexOfArticleNumber);
                        }
                        _result.setArticleNumber(_tmpArticleNumber);
                        final String _tmpUserid;
                        if (__cursor.isNull(cursorIndexOfUserid)) {
                            _tmpUserid = null;
                        } else {
                            _tmpUserid = __cursor.getString(cursorIndexOfUserid);
                        }
                        _result.setUserid(_tmpUserid);
                        final String _tmpProductImage;
                        if (__cursor.isNull(cursorIndexOfProductImage)) {
                            _tmpProductImage = null;
                        } else {
                            _tmpProductImage = __cursor.getString(cursorIndexOfProductImage);
                        }
                        _result.setProductImage(_tmpProductImage);
                        final String _tmpTitle;
                        if (__cursor.isNull(cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = __cursor.getString(cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        final String _tmpBrand;
                        if (__cursor.isNull(cursorIndexOfBrand)) {
                            _tmpBrand = null;
                        } else {
                            _tmpBrand = __cursor.getString(cursorIndexOfBrand);
                        }
                        _result.setBrand(_tmpBrand);
                        // The packaging unit keeps NULL as a null Integer. A stored 12 comes back
                        // as Integer 12, matching the long that bindLong wrote on insert.
                        final Integer _tmpPackagingUnit;
                        if (__cursor.isNull(cursorIndexOfPackagingUnit)) {
                            _tmpPackagingUnit = null;
                        } else {
                            _tmpPackagingUnit = __cursor.getInt(cursorIndexOfPackagingUnit);
                        }
                        _result.setPackagingUnit(_tmpPackagingUnit);
                        // This reverses the Gson encoding done on insert. A NULL column gives a
                        // null list, and any other text is parsed as an ApplicationAreaList, which
                        // throws if the text is not valid JSON for that class.
                        final ApplicationAreaList _tmpApplicationAreas;
                        final String _tmp;
                        if (__cursor.isNull(cursorIndexOfApplicationAreas)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(cursorIndexOfApplicationAreas);
                        }
                        if (_tmp == null) {
                            final Gson gson = ChemicalDataConverters.gson;
                            _tmpApplicationAreas = null;
                        } else {
                            _tmpApplicationAreas = ChemicalDataConverters.gson.fromJson(_tmp, ApplicationAreaList.class);
                        }
                        _result.setApplicationAreas(_tmpApplicationAreas);
                        final String _tmpLinkToShopPDS;
                        if (__cursor.isNull(cursorIndexOfLinkToShopPDS)) {
                            _tmpLinkToShopPDS = null;
                        } else {
                            _tmpLinkToShopPDS = __cursor.getString(cursorIndexOfLinkToShopPDS);
                        }
                        _result.setLinkToShopPDS(_tmpLinkToShopPDS);
                        final String _tmpContainer;
                        if (__cursor.isNull(cursorIndexOfContainer)) {
                            _tmpContainer = null;
                        } else {
                            _tmpContainer = __cursor.getString(cursorIndexOfContainer);
                        }
                        _result.setContainer(_tmpContainer);
                        final String _tmpContent;
                        if (__cursor.isNull(cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = __cursor.getString(cursorIndexOfContent);
                        }
                        _result.setContent(_tmpContent);
                        final String _tmpFlashPoint;
                        if (__cursor.isNull(cursorIndexOfFlashPoint)) {
                            _tmpFlashPoint = null;
                        } else {
                            _tmpFlashPoint = __cursor.getString(cursorIndexOfFlashPoint);
                        }
                        _result.setFlashPoint(_tmpFlashPoint);
                        final String _tmpWaterHazardClass;
                        if (__cursor.isNull(cursorIndexOfWaterHazardClass)) {
                            _tmpWaterHazardClass = null;
                        } else {
                            _tmpWaterHazardClass = __cursor.getString(cursorIndexOfWaterHazardClass);
                        }
                        _result.setWaterHazardClass(_tmpWaterHazardClass);
                        final String _tmpStorageClass;
                        if (__cursor.isNull(cursorIndexOfStorageClass)) {
                            _tmpStorageClass = null;
                        } else {
                            _tmpStorageClass = __cursor.getString(cursorIndexOfStorageClass);
                        }
                        _result.setStorageClass(_tmpStorageClass);
                        final String _tmpFirstAidMeasuresInhale;
                        if (__cursor.isNull(cursorIndexOfFirstAidMeasuresInhale)) {
                            _tmpFirstAidMeasuresInhale = null;
                        } else {
                            _tmpFirstAidMeasuresInhale = __cursor.getString(cursorIndexOfFirstAidMeasuresInhale);
                        }
                        _result.setFirstAidMeasuresInhale(_tmpFirstAidMeasuresInhale);
                        final String _tmpFirstAidMeasuresSkin;
                        if (__cursor.isNull(cursorIndexOfFirstAidMeasuresSkin)) {
                            _tmpFirstAidMeasuresSkin = null;
                        } else {
                            _tmpFirstAidMeasuresSkin = __cursor.getString(cursorIndexOfFirstAidMeasuresSkin);
                        }
                        _result.setFirstAidMeasuresSkin(_tmpFirstAidMeasuresSkin);
                        final String _tmpFirstAidMeasuresEye;
                        if (__cursor.isNull(cursorIndexOfFirstAidMeasuresEye)) {
                            _tmpFirstAidMeasuresEye = null;
                        } else {
                            _tmpFirstAidMeasuresEye = __cursor.getString(cursorIndexOfFirstAidMeasuresEye);
                        }
                        _result.setFirstAidMeasuresEye(_tmpFirstAidMeasuresEye);
                        final String _tmpFirstAidMeasuresChoke;
                        if (__cursor.isNull(cursorIndexOfFirstAidMeasuresChoke)) {
                            _tmpFirstAidMeasuresChoke = null;
                        } else {
                            _tmpFirstAidMeasuresChoke = __cursor.getString(cursorIndexOfFirstAidMeasuresChoke);
                        }
                        _result.setFirstAidMeasuresChoke(_tmpFirstAidMeasuresChoke);
                        // The documents column holds the available-documents list. It is decoded
                        // as a DocumentList with the same Gson instance that encoded it, so the
                        // stored JSON must stay readable as that class.
                        final DocumentList _tmpAvailableDocuments;
                        final String _tmp_3;
                        if (__cursor.isNull(cursorIndexOfAvailableDocuments)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = __cursor.getString(cursorIndexOfAvailableDocuments);
                        }
                        if (_tmp_3 == null) {
                            _tmpAvailableDocuments = null;
                        } else {
                            _tmpAvailableDocuments = ChemicalDataConverters.gson.fromJson(_tmp_3, DocumentList.class);
                        }
                        _result.setAvailableDocuments(_tmpAvailableDocuments);
                        final HazardList _tmpHazards;
                        final String _tmp_4;
                        if (__cursor.isNull(cursorIndexOfHazards)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = __cursor.getString(cursorIndexOfHazards);
                        }
                        // Both hazards and hazards_b pass through parseHazards, even when NULL. On
                        // insert these columns were written with gson.toJson of a HazardList, so
                        // parseHazards must accept that JSON.
                        _tmpHazards = ChemicalDataConverters.parseHazards(_tmp_4);
                        _result.setHazards(_tmpHazards);
                        final HazardList _tmpHazardsB;
                        final String _tmp_5;
                        if (__cursor.isNull(cursorIndexOfHazardsB)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = __cursor.getString(cursorIndexOfHazardsB);
                        }
                        _tmpHazardsB = ChemicalDataConverters.parseHazards(_tmp_5);
                        _result.setHazardsB(_tmpHazardsB);
                        final String _tmp_6;
                        if (__cursor.isNull(cursorIndexOfEuhHazardNotes)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = __cursor.getString(cursorIndexOfEuhHazardNotes);
                        }
                        // The six note columns are read with parseHazardNotes, the counterpart of
                        // serializeHazardNotes on insert. Each call receives null when its column
                        // is NULL.
                        _result.setEuhHazardNotes(ChemicalDataConverters.parseHazardNotes(_tmp_6));
                        final String _tmp_7;
                        if (__cursor.isNull(cursorIndexOfHHazardNotes)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = __cursor.getString(cursorIndexOfHHazardNotes);
                        }
                        _result.setHHazardNotes(ChemicalDataConverters.parseHazardNotes(_tmp_7));
                        final String _tmp_8;
                        if (__cursor.isNull(cursorIndexOfPHazardNotes)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = __cursor.getString(cursorIndexOfPHazardNotes);
                        }
                        _result.setPHazardNotes(ChemicalDataConverters.parseHazardNotes(_tmp_8));
                        final String _tmp_9;
                        if (__cursor.isNull(cursorIndexOfEuhHazardNotesB)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = __cursor.getString(cursorIndexOfEuhHazardNotesB);
                        }
                        _result.setEuhHazardNotesB(ChemicalDataConverters.parseHazardNotes(_tmp_9));
                        final String _tmp_10;
                        if (__cursor.isNull(cursorIndexOfHHazardNotesB)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = __cursor.getString(cursorIndexOfHHazardNotesB);
                        }
                        _result.setHHazardNotesB(ChemicalDataConverters.parseHazardNotes(_tmp_10));
                        final String _tmp_11;
                        if (__cursor.isNull(cursorIndexOfPHazardNotesB)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = __cursor.getString(cursorIndexOfPHazardNotesB);
                        }
                        _result.setPHazardNotesB(ChemicalDataConverters.parseHazardNotes(_tmp_11));
                        final String _tmp_12;
                        if (__cursor.isNull(cursorIndexOfCmVideos)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = __cursor.getString(cursorIndexOfCmVideos);
                        }
                        // Videos go back through the dao's converter with getCmVideos. As on
                        // insert, the converter is cast to CMVideoDatasDataConverter, so a
                        // different converter type fails here with a ClassCastException.
                        _result.setCmVideos(((CMVideoDatasDataConverter) dao.converter).getCmVideos(_tmp_12));
                        final String _tmpProductPDFDownloadLink;
                        if (__cursor.isNull(cursorIndexOfProductPDFDownloadLink)) {
                            _tmpProductPDFDownloadLink = null;
                        } else {
                            _tmpProductPDFDownloadLink = __cursor.getString(cursorIndexOfProductPDFDownloadLink);
                        }
                        _result.setProductPDFDownloadLink(_tmpProductPDFDownloadLink);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    __cursor.close();
                }
            }
            // Kind 1 returns every row as a ChemicalDocument. An empty result gives an empty list,
            // never null.
            case 1: {
                final Cursor __cursor = DBUtil.query((Database_Impl) dao.database, query, false);
                try {
                    final int cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(__cursor, "did");
                    final int cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number");
                    final int cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(__cursor, "userid");
                    final int cursorIndexOfArticleDescription = CursorUtil.getColumnIndexOrThrow(__cursor, "article_description");
                    final int cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(__cursor, "type_id");
                    final int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(__cursor, "type");
                    final int cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    final int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(__cursor, "url");
                    final int cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(__cursor, "language_code");
                    final int cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(__cursor, "country_code");
                    final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
                    // The list is presized to the cursor's row count, so adding each row does not
                    // make it grow.
                    final ArrayList<ChemicalDocument> _result = new ArrayList<>(__cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once and ends after the last one.
                    while (__cursor.moveToNext()) {
                        // did is read into a primitive long with no isNull check, so this column
                        // has no null case in the built ChemicalDocument.
                        final long _tmpDid = __cursor.getLong(cursorIndexOfDid);
                        final String _tmpArticleNumber;
                        if (__cursor.isNull(cursorIndexOfArticleNumber)) {
                            _tmpArticleNumber = null;
                        } else {
                            _tmpArticleNumber = __cursor.getString(cursorIndexOfArticleNumber);
                        }
                        final String _tmpUserid;
                        if (__cursor.isNull(cursorIndexOfUserid)) {
                            _tmpUserid = null;
                        } else {
                            _tmpUserid = __cursor.getString(cursorIndexOfUserid);
                        }
                        final String _tmpArticleDescription;
                        if (__cursor.isNull(cursorIndexOfArticleDescription)) {
                            _tmpArticleDescription = null;
                        } else {
                            _tmpArticleDescription = __cursor.getString(cursorIndexOfArticleDescription);
                        }
                        final String _tmpTypeId;
                        if (__cursor.isNull(cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = __cursor.getString(cursorIndexOfTypeId);
                        }
                        final String _tmpType;
                        if (__cursor.isNull(cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __cursor.getString(cursorIndexOfType);
                        }
                        final String _tmpTitle;
                        if (__cursor.isNull(cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = __cursor.getString(cursorIndexOfTitle);
                        }
                        final String _tmpUrl;
                        if (__cursor.isNull(cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = __cursor.getString(cursorIndexOfUrl);
                        }
                        final String _tmpLanguageCode;
                        if (__cursor.isNull(cursorIndexOfLanguageCode)) {
                            _tmpLanguageCode = null;
                        } else {
                            _tmpLanguageCode = __cursor.getString(cursorIndexOfLanguageCode);
                        }
                        final String _tmpCountryCode;
                        if (__cursor.isNull(cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = __cursor.getString(cursorIndexOfCountryCode);
                        }
                        final String _tmpName;
                        if (__cursor.isNull(cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = __cursor.getString(cursorIndexOfName);
                        }
                        // Constructor arguments are positional, so these eleven values must stay
                        // in the order ChemicalDocument declares them.
                        _result.add(new ChemicalDocument(_tmpDid, _tmpArticleNumber, _tmpUserid, _tmpArticleDescription, _tmpTypeId, _tmpType, _tmpTitle, _tmpUrl, _tmpLanguageCode, _tmpCountryCode, _tmpName));
                    }
                    return _result;
                } finally {
                    __cursor.close();
                }
            }
            // Kinds 2 and 3 use identical column lookups and identical mapping into
            // OrganizationEntry, so they differ only in the query passed in. A change made to one
            // of the two branches has to be repeated in the other.
            case 2: {
                final Cursor __cursor = DBUtil.query((Database_Impl) dao.database, query, false);
                try {
                    final int cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(__cursor, "level");
                    final int cursorIndexOfTuid = CursorUtil.getColumnIndexOrThrow(__cursor, "tuid");
                    final int cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(__cursor, "parent");
                    final int cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(__cursor, "uid");
                    final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
                    final int cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(__cursor, "role");
                    final int cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
                    final int cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(__cursor, "count");
                    // Rows are collected in cursor order, so any ordering the query specifies is
                    // kept in the returned list, and no rows gives an empty list.
                    final ArrayList<OrganizationEntry> _result = new ArrayList<>(__cursor.getCount());
                    while (__cursor.moveToNext()) {
                        // level is read into a primitive int with no isNull check, so it has no
                        // null case, unlike count further down.
                        final int _tmpLevel = __cursor.getInt(cursorIndexOfLevel);
                        final String _tmpTuid;
                        if (__cursor.isNull(cursorIndexOfTuid)) {
                            _tmpTuid = null;
                        } else {
                            _tmpTuid = __cursor.getString(cursorIndexOfTuid);
                        }
                        final String _tmpParent;
                        if (__cursor.isNull(cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = __cursor.getString(cursorIndexOfParent);
                        }
                        final String _tmpUid;
                        if (__cursor.isNull(cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = __cursor.getString(cursorIndexOfUid);
                        }
                        final String _tmpName;
                        if (__cursor.isNull(cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = __cursor.getString(cursorIndexOfName);
                        }
                        final String _tmpRole;
                        if (__cursor.isNull(cursorIndexOfRole)) {
                            _tmpRole = null;
                        } else {
                            _tmpRole = __cursor.getString(cursorIndexOfRole);
                        }
                        final String _tmp;
                        if (__cursor.isNull(cursorIndexOfCategory)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(cursorIndexOfCategory);
                        }
                        final Gson gson = ChemicalDataConverters.gson;
                        // The category text is turned into a Category with valueOf, so the stored
                        // text must exactly match a name that valueOf accepts. A NULL column gives
                        // a null category without calling valueOf.
                        final Category _tmpCategory = _tmp == null ? null : Category.valueOf(_tmp);
                        // count stays nullable, so NULL gives a null Integer while a stored 0
                        // gives Integer 0. Callers can therefore tell a missing count from a zero
                        // count.
                        final Integer _tmpCount;
                        if (__cursor.isNull(cursorIndexOfCount)) {
                            _tmpCount = null;
                        } else {
                            _tmpCount = __cursor.getInt(cursorIndexOfCount);
                        }
                        // The eight values are positional and must follow the OrganizationEntry
                        // constructor's parameter order.
                        _result.add(new OrganizationEntry(_tmpLevel, _tmpTuid, _tmpParent, _tmpUid, _tmpName, _tmpRole, _tmpCategory, _tmpCount));
                    }
                    return _result;
                } finally {
                    __cursor.close();
                }
            }
            // Kind 3 repeats the kind 2 mapping row for row: the same eight columns, the same null
            // handling and the same Category conversion.
            case 3: {
                final Cursor __cursor = DBUtil.query((Database_Impl) dao.database, query, false);
                try {
                    final int cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(__cursor, "level");
                    final int cursorIndexOfTuid = CursorUtil.getColumnIndexOrThrow(__cursor, "tuid");
                    final int cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(__cursor, "parent");
                    final int cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(__cursor, "uid");
                    final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(__cursor, "name");
                    final int cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(__cursor, "role");
                    final int cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
                    final int cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(__cursor, "count");
                    final ArrayList<OrganizationEntry> _result = new ArrayList<>(__cursor.getCount());
                    while (__cursor.moveToNext()) {
                        final int _tmpLevel = __cursor.getInt(cursorIndexOfLevel);
                        final String _tmpTuid;
                        if (__cursor.isNull(cursorIndexOfTuid)) {
                            _tmpTuid = null;
                        } else {
                            _tmpTuid = __cursor.getString(cursorIndexOfTuid);
                        }
                        final String _tmpParent;
                        if (__cursor.isNull(cursorIndexOfParent)) {
                            _tmpParent = null;
                        } else {
                            _tmpParent = __cursor.getString(cursorIndexOfParent);
                        }
                        final String _tmpUid;
                        if (__cursor.isNull(cursorIndexOfUid)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = __cursor.getString(cursorIndexOfUid);
                        }
                        final String _tmpName;
                        if (__cursor.isNull(cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = __cursor.getString(cursorIndexOfName);
                        }
                        final String _tmpRole;
                        if (__cursor.isNull(cursorIndexOfRole)) {
                            _tmpRole = null;
                        } else {
                            _tmpRole = __cursor.getString(cursorIndexOfRole);
                        }
                        final String _tmp;
                        if (__cursor.isNull(cursorIndexOfCategory)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(cursorIndexOfCategory);
                        }
                        final Gson gson = ChemicalDataConverters.gson;
                        // As in kind 2, the stored category text must exactly match a name that
                        // Category.valueOf accepts, or reading the row throws and the cursor is
                        // closed through finally.
                        final Category _tmpCategory = _tmp == null ? null : Category.valueOf(_tmp);
                        final Integer _tmpCount;
                        if (__cursor.isNull(cursorIndexOfCount)) {
                            _tmpCount = null;
                        } else {
                            _tmpCount = __cursor.getInt(cursorIndexOfCount);
                        }
                        // The constructor arguments are positional here as well, in the same order
                        // as the kind 2 branch.
                        _result.add(new OrganizationEntry(_tmpLevel, _tmpTuid, _tmpParent, _tmpUid, _tmpName, _tmpRole, _tmpCategory, _tmpCount));
                    }
                    return _result;
                } finally {
                    __cursor.close();
                }
            }
            // Kind 4 delegates to querySingleSummary, which returns the first Summary or null when
            // there are no rows.
            case 4:
                return querySingleSummary();
            // Every kind not handled above, negative values included, returns all rows as a list
            // of Summary. It uses the same column decoding as querySingleSummary but collects
            // every row, and no rows gives an empty list.
            default: {
                final Cursor __cursor = DBUtil.query((Database_Impl) dao.database, query, false);
                try {
                    final int cursorIndexOfArticleNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number");
                    final int cursorIndexOfArticleNumberDisplay = CursorUtil.getColumnIndexOrThrow(__cursor, "article_number_display");
                    final int cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(__cursor, "userid");
                    final int cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "article_title");
                    final int cursorIndexOfBaseProductNumber = CursorUtil.getColumnIndexOrThrow(__cursor, "base_product_number");
                    final int cursorIndexOfPreviewPicture = CursorUtil.getColumnIndexOrThrow(__cursor, "preview_picture");
                    final int cursorIndexOfAssignees = CursorUtil.getColumnIndexOrThrow(__cursor, "assignees");
                    final int cursorIndexOfAssigneesUids = CursorUtil.getColumnIndexOrThrow(__cursor, "assigneesUids");
                    final int cursorIndexOfHazards = CursorUtil.getColumnIndexOrThrow(__cursor, "hazards");
                    // The list is presized to the row count, and each loop pass adds exactly one
                    // Summary, so a result of five rows yields a list of five.
                    final ArrayList<Summary> _result = new ArrayList<>(__cursor.getCount());
                    while (__cursor.moveToNext()) {
                        final String _tmpArticleNumber;
                        if (__cursor.isNull(cursorIndexOfArticleNumber)) {
                            _tmpArticleNumber = null;
                        } else {
                            _tmpArticleNumber = __cursor.getString(cursorIndexOfArticleNumber);
                        }
                        final String _tmpArticleNumberDisplay;
                        if (__cursor.isNull(cursorIndexOfArticleNumberDisplay)) {
                            _tmpArticleNumberDisplay = null;
                        } else {
                            _tmpArticleNumberDisplay = __cursor.getString(cursorIndexOfArticleNumberDisplay);
                        }
                        final String _tmpUserid;
                        if (__cursor.isNull(cursorIndexOfUserid)) {
                            _tmpUserid = null;
                        } else {
                            _tmpUserid = __cursor.getString(cursorIndexOfUserid);
                        }
                        final String _tmpArticleTitle;
                        if (__cursor.isNull(cursorIndexOfArticleTitle)) {
                            _tmpArticleTitle = null;
                        } else {
                            _tmpArticleTitle = __cursor.getString(cursorIndexOfArticleTitle);
                        }
                        final String _tmpBaseProductNumber;
                        if (__cursor.isNull(cursorIndexOfBaseProductNumber)) {
                            _tmpBaseProductNumber = null;
                        } else {
                            _tmpBaseProductNumber = __cursor.getString(cursorIndexOfBaseProductNumber);
                        }
                        final String _tmpPreviewPicture;
                        if (__cursor.isNull(cursorIndexOfPreviewPicture)) {
                            _tmpPreviewPicture = null;
                        } else {
                            _tmpPreviewPicture = __cursor.getString(cursorIndexOfPreviewPicture);
                        }
                        final AssigneeList _tmpAssignees;
                        final String _tmp;
                        if (__cursor.isNull(cursorIndexOfAssignees)) {
                            _tmp = null;
                        } else {
                            _tmp = __cursor.getString(cursorIndexOfAssignees);
                        }
                        // A NULL assignees column gives a null AssigneeList without calling Gson.
                        // Any other text must be valid JSON for AssigneeList, or fromJson throws.
                        if (_tmp == null) {
                            final Gson gson = ChemicalDataConverters.gson;
                            _tmpAssignees = null;
                        } else {
                            _tmpAssignees = ChemicalDataConverters.gson.fromJson(_tmp, AssigneeList.class);
                        }
                        final String _tmp_1;
                        if (__cursor.isNull(cursorIndexOfAssigneesUids)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = __cursor.getString(cursorIndexOfAssigneesUids);
                        }
                        // The uid and hazard texts go to parseUidList and parseHazards even when
                        // NULL, as in querySingleSummary, so those helpers decide what a missing
                        // column becomes.
                        final UidList _tmpAssigneesUids = ChemicalDataConverters.parseUidList(_tmp_1);
                        final String _tmp_2;
                        if (__cursor.isNull(cursorIndexOfHazards)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = __cursor.getString(cursorIndexOfHazards);
                        }
                        final HazardList _tmpHazards = ChemicalDataConverters.parseHazards(_tmp_2);
                        // The Summary is built with the same positional argument order as in
                        // querySingleSummary, and the two must be kept identical.
                        _result.add(new Summary(_tmpArticleNumber, _tmpArticleNumberDisplay, _tmpUserid, _tmpArticleTitle, _tmpBaseProductNumber, _tmpPreviewPicture, _tmpAssignees, _tmpAssigneesUids, _tmpHazards));
                    }
                    return _result;
                } finally {
                    __cursor.close();
                }
            }
        }
    }

    /**
     * When the callable is finalized, the query is released back to Room. Finalization timing is
     * up to the garbage collector, so the query stays held until then, and no call may run once it
     * has been released.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
