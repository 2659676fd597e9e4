package app.chemical;

import androidx.room.RoomDatabase;

/**
 * The scan history DAO: callers build their own queries on scan_entries (with the scanned products
 * joined) and run them through ScanQueryCallable on this DAO's database. db and database name the
 * same database.
 */
public final class ScanEntryDao {

    public final RoomDatabase database;

    public ScanEntryDao(RoomDatabase database) {
        this.database = database;
    }

    public RoomDatabase getDb() {
        return database;
    }
}
