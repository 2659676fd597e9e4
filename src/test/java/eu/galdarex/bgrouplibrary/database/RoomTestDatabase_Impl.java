package eu.galdarex.bgrouplibrary.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room generates for the database (Database_Impl is not in the build): the tables of the
 * Bookmark, ScanQueueEntry and OrganizationEntry entities (names and keys from their @Entity), and
 * the first commit's DAO implementations.
 */
public class RoomTestDatabase_Impl extends RoomTestDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE `bookmarks` (`id` TEXT NOT NULL, `userid` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `creator` TEXT, `count` INTEGER NOT NULL, `price` TEXT, `shared` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `userid`, `type`))");
                        db.execSQL("CREATE TABLE `scan_queue_entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` TEXT, `userid` TEXT, `code` TEXT, `quantity` INTEGER NOT NULL, `dateTime` TEXT, `state` INTEGER NOT NULL, `synchronizeDateTime` TEXT)");
                        db.execSQL("CREATE TABLE `chemical_organization_entries` (`level` INTEGER NOT NULL, `tuid` TEXT NOT NULL, `parent` TEXT, `uid` TEXT NOT NULL, `name` TEXT, `role` TEXT, `category` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`tuid`, `uid`, `category`))");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "bookmarks", "scan_queue_entries", "chemical_organization_entries");
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public ChemicalDao chemicalDao() {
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
}
