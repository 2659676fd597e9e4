/*
 * Defines the schema steps Room applies to move the database from version 1 up to 10, one
 * Migration object per step. Each migrate body opens a transaction, runs its DDL through the
 * helpers, marks the transaction successful and ends it in a finally block. If any statement
 * throws, the transaction ends without the success mark, so that step's changes are rolled back.
 * Some steps add nullable columns in place, while 3→4, 7→8 and 8→9 drop tables and recreate them,
 * which discards the rows those tables held.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations {

    /**
     * Substitutes the table name into every ${TABLE_NAME} placeholder of the DDL before running
     * it, so each schema string can be written once with a placeholder, e.g. "bookmarks" turns
     * "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (...)" into "CREATE TABLE IF NOT EXISTS
     * `bookmarks` (...)".
     */
    private static void createTable(final SupportSQLiteDatabase database, final String name, final String query) {
        database.execSQL(query.replace("${TABLE_NAME}", name));
    }

    /**
     * Works exactly like createTable; the separate name only marks that the query is an ALTER
     * statement.
     */
    private static void alterTable(final SupportSQLiteDatabase database, final String name, final String query) {
        database.execSQL(query.replace("${TABLE_NAME}", name));
    }

    /**
     * The name is inserted without backticks and IF EXISTS makes dropping a missing table a no-op,
     * so a step can drop tables from an earlier version without knowing whether they exist.
     */
    private static void deleteTable(final SupportSQLiteDatabase database, final String name) {
        database.execSQL(String.format("DROP TABLE IF EXISTS %s;", name));
    }

    /**
     * First step: creates the four chemical tables. Every one keys its rows by article number
     * together with userid, and the organization table uses a four-column key.
     */
    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Nothing is committed unless setTransactionSuccessful is reached, so a failure in any
            // of the four CREATE statements leaves none of them in place.
            database.beginTransaction();
            try {
                createTable(database, "chemical_summaries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_title` TEXT NOT NULL, `base_product_number` TEXT, `preview_picture` TEXT NOT NULL, `assignees` TEXT NOT NULL, `assigneesUids` TEXT NOT NULL, `hazards` TEXT NOT NULL, PRIMARY KEY(`article_number`, `userid`))");
                createTable(database, "chemical_details", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `prodcut_image` TEXT, `title` TEXT NOT NULL, `brand` TEXT NOT NULL, `packaging_unit` INTEGER, `application_areas` TEXT NOT NULL, `link_to_shop` TEXT, `container` TEXT, `content` TEXT, `flashPoint` TEXT, `waterHazardClass` TEXT, `storageClass` TEXT, `firstAidMeasuresInhale` TEXT, `firstAidMeasuresSkin` TEXT, `firstAidMeasuresEye` TEXT, `firstAidMeasuresChoke` TEXT, `documents` TEXT NOT NULL, `hazards` TEXT NOT NULL, `euh_hazard_notes` TEXT NOT NULL, `h_hazard_notes` TEXT NOT NULL, `p_hazards_notes` TEXT NOT NULL, PRIMARY KEY(`article_number`, `userid`))");
                createTable(database, "chemical_documents", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`did` INTEGER NOT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_description` TEXT NOT NULL, `type_id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `language_code` TEXT, `country_code` TEXT, `name` TEXT, PRIMARY KEY(`article_number`, `userid`, `did`))");
                createTable(database, "chemical_organization_entries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`level` INTEGER NOT NULL, `tuid` TEXT NOT NULL, `parent` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `category` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`level`, `tuid`, `uid`, `parent`))");
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Adds the bookmark tables. A bookmark is keyed by id, userid and type, and its entries are
     * keyed by bookmarkid, userid and entryid.
     */
    static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                createTable(database, "bookmarks", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`id` TEXT NOT NULL, `userid` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `creator` TEXT NOT NULL, `count` INTEGER NOT NULL, `price` TEXT NOT NULL, `shared` INTEGER NOT NULL, PRIMARY KEY(`id`, `userid`, `type`))");
                createTable(database, "bookmark_entries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`bookmarkid` TEXT NOT NULL, `userid` TEXT NOT NULL, `entryid` INTEGER NOT NULL, `entry` TEXT NOT NULL, PRIMARY KEY(`bookmarkid`, `userid`, `entryid`))");
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Drops both bookmark tables, including any saved bookmarks, and recreates only bookmarks, now
     * with an extra NOT NULL `order` column. bookmark_entries is not recreated by this step.
     */
    static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                // The drops must come before the CREATE, because CREATE TABLE IF NOT EXISTS would
                // otherwise leave the old bookmarks table and its old columns unchanged.
                deleteTable(database, "bookmarks");
                deleteTable(database, "bookmark_entries");

                createTable(database, "bookmarks", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`id` TEXT NOT NULL, `userid` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `creator` TEXT NOT NULL, `count` INTEGER NOT NULL, `price` TEXT NOT NULL, `shared` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `userid`, `type`))");
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Adds a nullable riskIndicator column to both chemical tables. Existing rows keep their data
     * and read NULL in the new column.
     */
    static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                alterTable(database, "chemical_summaries", "ALTER TABLE `${TABLE_NAME}` ADD `riskIndicator` TEXT NULL");
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `riskIndicator` TEXT NULL");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Adds a nullable cmVideos column to chemical_details only.
     */
    static Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `cmVideos` TEXT NULL");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Adds a nullable article_number_display column to chemical_summaries only.
     */
    static Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                alterTable(database, "chemical_summaries", "ALTER TABLE `${TABLE_NAME}` ADD `article_number_display` TEXT NULL");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Rebuilds both chemical tables instead of altering them, which deletes their cached rows. In
     * the new summaries table, article_number_display is the first column.
     */
    static Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                deleteTable(database, "chemical_summaries");
                deleteTable(database, "chemical_details");

                // The column set equals version 1's summaries plus article_number_display.
                createTable(database, "chemical_summaries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number_display` TEXT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_title` TEXT NOT NULL, `base_product_number` TEXT, `preview_picture` TEXT NOT NULL, `assignees` TEXT NOT NULL, `assigneesUids` TEXT NOT NULL, `hazards` TEXT NOT NULL, PRIMARY KEY(`article_number`, `userid`))");

                // The column set equals version 1's details plus cmVideos.
                createTable(database, "chemical_details", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `prodcut_image` TEXT, `title` TEXT NOT NULL, `brand` TEXT NOT NULL, `packaging_unit` INTEGER, `application_areas` TEXT NOT NULL, `link_to_shop` TEXT, `container` TEXT, `content` TEXT, `flashPoint` TEXT, `waterHazardClass` TEXT, `storageClass` TEXT, `firstAidMeasuresInhale` TEXT, `firstAidMeasuresSkin` TEXT, `firstAidMeasuresEye` TEXT, `firstAidMeasuresChoke` TEXT, `documents` TEXT NOT NULL, `hazards` TEXT NOT NULL, `euh_hazard_notes` TEXT NOT NULL, `h_hazard_notes` TEXT NOT NULL, `p_hazards_notes` TEXT NOT NULL, `cmVideos` TEXT NULL, PRIMARY KEY(`article_number`, `userid`))");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Rebuilds all four chemical tables so that only key columns stay NOT NULL and every other
     * column accepts NULL. All rows in these tables are lost.
     */
    static Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                // All four drops run before any CREATE, so each IF NOT EXISTS create builds the
                // new schema rather than keeping an old table.
                deleteTable(database, "chemical_summaries");
                deleteTable(database, "chemical_details");
                deleteTable(database, "chemical_documents");
                deleteTable(database, "chemical_organization_entries");

                createTable(database, "chemical_summaries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number_display` TEXT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_title` TEXT NULL, `base_product_number` TEXT NULL, `preview_picture` TEXT NULL, `assignees` TEXT NULL, `assigneesUids` TEXT NULL, `hazards` TEXT NULL, PRIMARY KEY(`article_number`, `userid`))");

                createTable(database, "chemical_details", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `prodcut_image` TEXT NULL, `title` TEXT NULL, `brand` TEXT NULL, `packaging_unit` INTEGER NULL, `application_areas` TEXT NULL, `link_to_shop` TEXT NULL, `container` TEXT NULL, `content` TEXT NULL, `flashPoint` TEXT NULL, `waterHazardClass` TEXT NULL, `storageClass` TEXT NULL, `firstAidMeasuresInhale` TEXT NULL, `firstAidMeasuresSkin` TEXT NULL, `firstAidMeasuresEye` TEXT NULL, `firstAidMeasuresChoke` TEXT NULL, `documents` TEXT NULL, `hazards` TEXT NULL, `euh_hazard_notes` TEXT NULL, `h_hazard_notes` TEXT NULL, `p_hazards_notes` TEXT NULL, `cmVideos` TEXT NULL, PRIMARY KEY(`article_number`, `userid`))");

                createTable(database, "chemical_documents", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`did` INTEGER NOT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_description` TEXT NULL, `type_id` TEXT NULL, `type` TEXT NULL, `title` TEXT NULL, `url` TEXT NULL, `language_code` TEXT NULL, `country_code` TEXT NULL, `name` TEXT NULL, PRIMARY KEY(`article_number`, `userid`, `did`))");

                // The key columns level, tuid, uid and parent stay NOT NULL, while count becomes a
                // nullable INTEGER.
                createTable(database, "chemical_organization_entries", "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`level` INTEGER NOT NULL, `tuid` TEXT NOT NULL, `parent` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NULL, `role` TEXT NULL, `category` TEXT NULL, `count` INTEGER NULL, PRIMARY KEY(`level`, `tuid`, `uid`, `parent`))");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

    /**
     * Adds four nullable columns to chemical_details, each with a _b suffix, in four separate
     * ALTER statements. SQLite adds one column per statement.
     */
    static Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `hazards_b` TEXT NULL");
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `euh_hazard_notes_b` TEXT NULL");
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `h_hazard_notes_b` TEXT NULL");
                alterTable(database, "chemical_details", "ALTER TABLE `${TABLE_NAME}` ADD `p_hazards_notes_b` TEXT NULL");

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    };

}
