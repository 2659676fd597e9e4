package app.chemical;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The scanner queue DAO: the queue query runs through ScanQueryCallable on this DAO's database (db
 * and database name the same one); scanQueueUpdateStatement removes one history row, bound as
 * eancode, date, amount, company, user id (see CustomerUpdateTask).
 */
public final class ScanQueueDao {

    public final RoomDatabase database;

    public final SharedSQLiteStatement scanQueueUpdateStatement;

    public ScanQueueDao(RoomDatabase database) {
        this.database = database;
        this.scanQueueUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM scan_entries WHERE eancode = ? and date = ? and amount = ? AND company = ? AND userid = ?";
            }
        };
    }

    public RoomDatabase getDb() {
        return database;
    }
}
