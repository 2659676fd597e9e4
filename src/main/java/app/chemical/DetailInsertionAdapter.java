/*
 * Writes one Detail into the chemical_details table. Room asks createQuery for the INSERT OR
 * REPLACE text and then calls bind for each entity, which fills the 28 placeholders in column
 * order. Plain strings go in directly. Nested lists become JSON through the shared Gson in
 * ChemicalDataConverters, hazard notes go through serializeHazardNotes, and videos go through the
 * converter held by the dao. QueryCallable reads these same columns back, so the write side and
 * the read side must change together.
 */
package app.chemical;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.data.db.chemical.ApplicationAreaList;
import eu.galdarex.bgrouplibrary.data.db.chemical.CMVideoDatasDataConverter;
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail;
import eu.galdarex.bgrouplibrary.data.db.chemical.DocumentList;
import eu.galdarex.bgrouplibrary.data.db.chemical.HazardList;
import eu.galdarex.bgrouplibrary.database.Database_Impl;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DetailInsertionAdapter extends EntityInsertionAdapter {

    /**
     * Supplies the converter for the cmVideos column. bind casts it to CMVideoDatasDataConverter,
     * so any other converter type stored there fails with a ClassCastException on the first
     * insert.
     */
    public final SummaryViewBinding dao;

    public DetailInsertionAdapter(SummaryViewBinding dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row whose key conflicts with an existing row deletes that row and
        // inserts the new one instead of failing. The 28 column names and the 28 placeholders are
        // matched by position, so bind index 1 is article_number and index 28 is
        // productPDFDownloadLink. A new column needs both a placeholder and a bind step at the
        // same index.
        return "INSERT OR REPLACE INTO `chemical_details` (`article_number`,`userid`,`prodcut_image`,`title`,`brand`,`packaging_unit`,`application_areas`,`link_to_shop`,`container`,`content`,`flashPoint`,`waterHazardClass`,`storageClass`,`firstAidMeasuresInhale`,`firstAidMeasuresSkin`,`firstAidMeasuresEye`,`firstAidMeasuresChoke`,`documents`,`hazards`,`hazards_b`,`euh_hazard_notes`,`h_hazard_notes`,`p_hazards_notes`,`euh_hazard_notes_b`,`h_hazard_notes_b`,`p_hazards_notes_b`,`cmVideos`,`productPDFDownloadLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object value) {
        String _tmp_3;
        String _tmp_5;
        // The cast is unchecked, so only Detail objects may be handed to this adapter. Statement
        // indices are 1-based. Each nullable field gets an explicit bindNull, so a missing value
        // is written as SQL NULL.
        final Detail entity = (Detail) value;
        if (entity.getArticleNumber() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getArticleNumber());
        }
        if (entity.getUserid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getUserid());
        }
        if (entity.getProductImage() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getProductImage());
        }
        if (entity.getTitle() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getTitle());
        }
        if (entity.getBrand() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getBrand());
        }
        if (entity.getPackagingUnit() == null) {
            stmt.bindNull(6);
        } else {
            // The Integer is unboxed and widened to a long, so a packaging unit of 12 is stored as
            // the integer 12. A null value takes the bindNull branch above, because unboxing null
            // would throw a NullPointerException.
            stmt.bindLong(6, entity.getPackagingUnit().intValue());
        }
        // Nested lists are stored as JSON text. A null list becomes SQL NULL rather than the JSON
        // text null, and QueryCallable turns that NULL back into a null list when it reads column
        // 7.
        final ApplicationAreaList _tmpApplicationAreas = entity.getApplicationAreas();
        final String _tmp;
        if (_tmpApplicationAreas == null) {
            final Gson gson = ChemicalDataConverters.gson;
            _tmp = null;
        } else {
            _tmp = ChemicalDataConverters.gson.toJson(_tmpApplicationAreas);
        }
        if (_tmp == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, _tmp);
        }
        if (entity.getLinkToShopPDS() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getLinkToShopPDS());
        }
        if (entity.getContainer() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getContainer());
        }
        if (entity.getContent() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.getContent());
        }
        if (entity.getFlashPoint() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.getFlashPoint());
        }
        if (entity.getWaterHazardClass() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.getWaterHazardClass());
        }
        if (entity.getStorageClass() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.getStorageClass());
        }
        if (entity.getFirstAidMeasuresInhale() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.getFirstAidMeasuresInhale());
        }
        if (entity.getFirstAidMeasuresSkin() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.getFirstAidMeasuresSkin());
        }
        if (entity.getFirstAidMeasuresEye() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.getFirstAidMeasuresEye());
        }
        if (entity.getFirstAidMeasuresChoke() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.getFirstAidMeasuresChoke());
        }
        final DocumentList _tmpAvailableDocuments = entity.getAvailableDocuments();
        if (_tmpAvailableDocuments == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = ChemicalDataConverters.gson.toJson(_tmpAvailableDocuments);
        }
        if (_tmp_3 == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, _tmp_3);
        }
        final HazardList _tmpHazards = entity.getHazards();
        final String _tmp_4;
        if (_tmpHazards == null) {
            _tmp_4 = null;
        } else {
            _tmp_4 = ChemicalDataConverters.gson.toJson(_tmpHazards);
        }
        if (_tmp_4 == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, _tmp_4);
        }
        final HazardList _tmpHazardsB = entity.getHazardsB();
        if (_tmpHazardsB == null) {
            _tmp_5 = null;
        } else {
            _tmp_5 = ChemicalDataConverters.gson.toJson(_tmpHazardsB);
        }
        if (_tmp_5 == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, _tmp_5);
        }
        // All six hazard-note columns, 21 to 26, go through serializeHazardNotes, which receives
        // the getter's value even when that value is null. Whatever the helper does with it, a
        // null result is written as NULL. QueryCallable reads these columns back with
        // parseHazardNotes.
        final String _tmp_6 = ChemicalDataConverters.serializeHazardNotes(entity.getEuhHazardNotes());
        if (_tmp_6 == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, _tmp_6);
        }
        final String _tmp_7 = ChemicalDataConverters.serializeHazardNotes(entity.getHHazardNotes());
        if (_tmp_7 == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, _tmp_7);
        }
        final String _tmp_8 = ChemicalDataConverters.serializeHazardNotes(entity.getPHazardNotes());
        if (_tmp_8 == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, _tmp_8);
        }
        final String _tmp_9 = ChemicalDataConverters.serializeHazardNotes(entity.getEuhHazardNotesB());
        if (_tmp_9 == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, _tmp_9);
        }
        final String _tmp_10 = ChemicalDataConverters.serializeHazardNotes(entity.getHHazardNotesB());
        if (_tmp_10 == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, _tmp_10);
        }
        final String _tmp_13 = ChemicalDataConverters.serializeHazardNotes(entity.getPHazardNotesB());
        if (_tmp_13 == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, _tmp_13);
        }
        // Videos are converted by the dao's converter. QueryCallable uses the same object, calling
        // getCmVideos, when it reads column 27 back, so both sides share one converter instance.
        final String _tmp_14 = ((CMVideoDatasDataConverter) dao.converter).setCmVideos(entity.getCmVideos());
        if (_tmp_14 == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, _tmp_14);
        }
        if (entity.getProductPDFDownloadLink() == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, entity.getProductPDFDownloadLink());
        }
    }
}
