/*
 * Builds Room's open helper for Database at schema version 10, creating all ten tables when the
 * file is new, and gives Room's InvalidationTracker the table names so LiveData queries learn of
 * changes. The one TABLES array feeds both the tracker and clearAllTables, so a table added to
 * onCreate must also be listed there to be observed and wiped. Each DAO accessor builds a new DAO
 * bound to this database on every call.
 */
package eu.galdarex.bgrouplibrary.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The implementation Room looks up for Database (Room.databaseBuilder finds it by name): creates the
 * schema of version 10 (the chemical and bookmark tables as DatabaseMigrations leaves them, the scan
 * tables as their entities and DAOs write them) and hands out the DAO implementations.
 */
public final class Database_Impl extends Database {

    /**
     * Every table created in onCreate, by name; the tracker and clearAllTables see only the tables
     * listed here, and a name with no matching table would make the DELETE in clearAllTables fail
     * with an SQL error.
     */
    private static final String[] TABLES = {"chemical_summaries", "chemical_details", "chemical_documents",
            "chemical_organization_entries", "bookmarks", "scan_entries", "scan_queue_entries", "scan_product",
            "customer", "tss_scan_entry"};

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Room's configured factory opens the file named config.name; the version 10 given to the
        // callback is compared with the file's stored version to decide whether onCreate or
        // onUpgrade runs.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(10) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Runs only when the file has no schema yet, and IF NOT EXISTS leaves a
                        // table already present untouched. The chemical tables key on
                        // article_number plus userid, so one article is stored once per user:
                        // article A1 seen by users u1 and u2 gives two rows.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chemical_summaries` (`article_number_display` TEXT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_title` TEXT NULL, `base_product_number` TEXT NULL, `preview_picture` TEXT NULL, `assignees` TEXT NULL, `assigneesUids` TEXT NULL, `hazards` TEXT NULL, PRIMARY KEY(`article_number`, `userid`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chemical_details` (`article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `prodcut_image` TEXT NULL, `title` TEXT NULL, `brand` TEXT NULL, `packaging_unit` INTEGER NULL, `application_areas` TEXT NULL, `link_to_shop` TEXT NULL, `container` TEXT NULL, `content` TEXT NULL, `flashPoint` TEXT NULL, `waterHazardClass` TEXT NULL, `storageClass` TEXT NULL, `firstAidMeasuresInhale` TEXT NULL, `firstAidMeasuresSkin` TEXT NULL, `firstAidMeasuresEye` TEXT NULL, `firstAidMeasuresChoke` TEXT NULL, `documents` TEXT NULL, `hazards` TEXT NULL, `euh_hazard_notes` TEXT NULL, `h_hazard_notes` TEXT NULL, `p_hazards_notes` TEXT NULL, `cmVideos` TEXT NULL, `hazards_b` TEXT NULL, `euh_hazard_notes_b` TEXT NULL, `h_hazard_notes_b` TEXT NULL, `p_hazards_notes_b` TEXT NULL, PRIMARY KEY(`article_number`, `userid`))");
                        // Documents add did to the key, so one article and user can hold many
                        // documents, one per did.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chemical_documents` (`did` INTEGER NOT NULL, `article_number` TEXT NOT NULL, `userid` TEXT NOT NULL, `article_description` TEXT NULL, `type_id` TEXT NULL, `type` TEXT NULL, `title` TEXT NULL, `url` TEXT NULL, `language_code` TEXT NULL, `country_code` TEXT NULL, `name` TEXT NULL, PRIMARY KEY(`article_number`, `userid`, `did`))");
                        // Organization entries are keyed by level, tuid, uid and parent together,
                        // so the same uid may appear under different parents or levels.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `chemical_organization_entries` (`level` INTEGER NOT NULL, `tuid` TEXT NOT NULL, `parent` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NULL, `role` TEXT NULL, `category` TEXT NULL, `count` INTEGER NULL, PRIMARY KEY(`level`, `tuid`, `uid`, `parent`))");
                        // A bookmark is keyed by id, userid and type, so the same id may exist
                        // once for each type.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` TEXT NOT NULL, `userid` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `creator` TEXT NOT NULL, `count` INTEGER NOT NULL, `price` TEXT NOT NULL, `shared` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `userid`, `type`))");
                        // The scan tables use AUTOINCREMENT ids, so each inserted row gets a new
                        // id and SQLite does not reuse the ids of deleted rows.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` TEXT, `userid` TEXT, `date` TEXT, `time` INTEGER NOT NULL, `eancode` TEXT, `amount` INTEGER NOT NULL)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_queue_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` TEXT, `userid` TEXT, `code` TEXT, `quantity` INTEGER NOT NULL, `dateTime` TEXT, `state` INTEGER NOT NULL, `synchronizeDateTime` TEXT)");
                        // scan_product keys on eancode, company and userid, keeping one stored
                        // product per code, company and user.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `scan_product` (`eancode` TEXT NOT NULL, `company` TEXT NOT NULL, `userid` TEXT NOT NULL, `time` INTEGER NOT NULL, `baseproduct` TEXT, `code` TEXT, `image` TEXT, `name` TEXT, `title` TEXT, `subtitle` TEXT, `salesunit` INTEGER NOT NULL, `contentunit` TEXT, `salesstatus` TEXT, `abocapble` INTEGER NOT NULL, `plaincode` TEXT, `shadowmaterial` INTEGER NOT NULL, `b2bonly` INTEGER NOT NULL, PRIMARY KEY(`eancode`, `company`, `userid`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `creationDate` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, `transferred` INTEGER NOT NULL, `transferredDate` TEXT)");
                        // tss_scan_entry rows refer to a customer list through customerListID; no
                        // foreign key is declared, so the database itself does not check that
                        // link.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `tss_scan_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `eanCode` TEXT NOT NULL, `amount` INTEGER NOT NULL, `customerListID` INTEGER NOT NULL, `resolvedState` TEXT NOT NULL, `resolvedEANProductCode` TEXT)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        // Room runs the migrations of DatabaseBuilder before this is reached.
                    }

                    /** Room's change tracking (its temporary log table and triggers) for the LiveData queries. */
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Stores the opened connection in the field Room's base class works with,
                        // before the tracker is set up on that same connection.
                        Database_Impl.this.mDatabase = db;
                        internalInitInvalidationTracker(db);
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches exactly the tables in TABLES; queries on any other table get no
        // change notifications.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Takes the writable connection, opening the file first if it is not open yet.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Each DELETE runs as its own statement in TABLES order, and the table names come only
        // from the fixed array; without a transaction held by the caller, each statement commits
        // separately.
        for (String table : TABLES) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }

    @Override
    public ChemicalDao chemicalDao() {
        // A fresh DAO bound to this database on each call, not a cached one.
        return new ChemicalDao_Impl(this);
    }

    @Override
    public BookmarkDao bookmarkDao() {
        return new BookmarkDao_Impl(this);
    }

    @Override
    public ScanDao scanDao() {
        return new ScanDao_Impl(this);
    }

    @Override
    public app.chemical.ScanQueueDao scanQueueDao() {
        // The app.chemical DAOs are likewise constructed anew on every call, taking this database.
        return new app.chemical.ScanQueueDao(this);
    }

    @Override
    public app.chemical.ScanEntryDao scanEntryDao() {
        return new app.chemical.ScanEntryDao(this);
    }

    @Override
    public dao.TssDao tssDao() {
        // Database.customerDao also routes here, so customerDao and tssDao each yield new TssDao
        // objects over the same tables.
        return new dao.TssDao(this);
    }
}
