/*
 * Supplies Room with the insert statement and the per-row value binding for one of three chemical
 * tables, picked by kind. Room asks createQuery for the SQL text and then, for each entity
 * inserted, calls bind to fill the statement's placeholders before running it. Each bind helper
 * writes values in the same order as the column list of the matching query, so the two must be
 * changed together. Every query uses INSERT OR REPLACE, so inserting a row whose key already
 * exists overwrites the stored row instead of failing.
 */
package app.chemical;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument;
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry;
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary;
import eu.galdarex.bgrouplibrary.database.Converters;

/**
 * The chemical DAO's insert adapters (SummaryViewBinding kind 0), chosen by kind: 1 summaries,
 * 2 documents, 3 organization entries. Queries and bindings are those of ChemicalDao_Impl: its
 * adapters are private anonymous classes (createQuery/bind protected), so these can't call them.
 */
public final class InvoiceItem extends EntityInsertionAdapter {
    /**
     * Set once at construction and final, so createQuery returns the same text for the adapter's
     * whole life; Room may compile the statement once and reuse it, which a changing query would
     * break.
     */
    public final int kind;

    public InvoiceItem(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Any kind other than 1 or 2 falls to the organization entries query, not just 3 (0
        // included).
        switch (kind) {
            case 1:
                // Nine placeholders; bindSummary fills positions 1 to 9 in exactly this column
                // order, so adding a column here needs a matching bind step there.
                return "INSERT OR REPLACE INTO `chemical_summaries` (`article_number`,`article_number_display`,`userid`,`article_title`,`base_product_number`,`preview_picture`,`assignees`,`assigneesUids`,`hazards`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `chemical_documents` (`did`,`article_number`,`userid`,`article_description`,`type_id`,`type`,`title`,`url`,`language_code`,`country_code`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `chemical_organization_entries` (`level`,`tuid`,`parent`,`uid`,`name`,`role`,`category`,`count`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // The entity is cast to the type the kind expects; passing, say, a ChemicalDocument to a
        // kind 1 adapter throws ClassCastException before anything is bound.
        switch (kind) {
            case 1:
                bindSummary(stmt, (Summary) entity);
                break;
            case 2:
                bindDocument(stmt, (ChemicalDocument) entity);
                break;
            default:
                bindOrganizationEntry(stmt, (OrganizationEntry) entity);
                break;
        }
    }

    /**
     * SQLite placeholders are numbered from 1. Each nullable string is tested first so that a
     * missing value is stored as NULL rather than handed to bindString.
     */
    private static void bindSummary(SupportSQLiteStatement stmt, Summary value) {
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
        // The three list fields are flattened to one string each by Converters; when a converter
        // returns null the column gets NULL.
        final String _tmp;
        _tmp = Converters.assigneeListToString(value.getAssignees());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.uidListToString(value.getAssigneesUids());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.hazardListToString(value.getHazards());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
    }

    private static void bindDocument(SupportSQLiteStatement stmt, ChemicalDocument value) {
        // The document id is read as a number with no null test, so column did always gets a
        // value.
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

    private static void bindOrganizationEntry(SupportSQLiteStatement stmt, OrganizationEntry value) {
        // level is bound as a number with no null test, unlike the text columns after it.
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
        // category is stored as the string Converters makes of it, and as NULL when that string is
        // null.
        _tmp = Converters.CategoryToString(value.getCategory());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // count is tested for null and otherwise bound as a long, so an empty count is kept as
        // NULL rather than turned into 0.
        if (value.getCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCount());
        }
    }
}
