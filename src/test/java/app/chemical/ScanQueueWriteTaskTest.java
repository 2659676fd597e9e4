/*
 * Runs ScanQueueWriteTask against an in-memory Room database and reads the table back with raw SQL
 * after each write. The write helper hands the task to Database.execute, then queues a marker task
 * on the same single-thread query executor and waits for it before the test queries. One entry
 * goes through insert, quantity update and removal in turn.
 */
package app.chemical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry;
import eu.galdarex.bgrouplibrary.database.Database;

/**
 * The scan queue: a scanned code is queued (case 0), its quantity changed (case 1) and then taken
 * off the queue (any other case), each write handed to Database.execute as the repositories do,
 * through the first commit's ScanDao_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQueueWriteTaskTest {

    /**
     * Single-threaded, so queued tasks run in order and a marker queued last runs after the work
     * queued before it.
     */
    private ExecutorService queryExecutor;
    private Database database;

    @Before
    public void openDatabase() {
        queryExecutor = Executors.newSingleThreadExecutor();
        // allowMainThreadQueries lets the test's own cursor queries run on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .setQueryExecutor(queryExecutor).allowMainThreadQueries().build();
    }

    @After
    public void closeDatabase() {
        // Each test builds a fresh in-memory database, so no rows carry over between tests.
        database.close();
        queryExecutor.shutdown();
    }

    private void write(ScanQueueEntry entry, int caseIndex) throws InterruptedException {
        Database.execute(database, new ScanQueueWriteTask(database, entry, caseIndex));
        CountDownLatch done = new CountDownLatch(1);
        // The marker counts down only after the tasks already queued here have run. The 10-second
        // limit makes a stuck write fail the test instead of hanging it.
        queryExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void queuedScanIsAddedUpdatedAndRemoved() throws Exception {
        ScanQueueEntry entry = new ScanQueueEntry();
        entry.setCompany("1000");
        entry.setUserid("u1");
        entry.setCode("4006381333931");
        entry.setQuantity(2);
        entry.setDateTime(new DateTime());
        write(entry, 0);

        try (Cursor c = database.query("SELECT id, code, quantity, userid FROM scan_queue_entries", null)) {
            assertTrue(c.moveToFirst());
            // The generated id is copied into the entry so that the later writes and the id query
            // below refer to the inserted row.
            entry.setId(c.getLong(0));
            assertEquals("4006381333931", c.getString(1));
            assertEquals(2, c.getInt(2));
            assertEquals("u1", c.getString(3));
            // Only one row exists, so case 0 inserted the entry exactly once.
            assertFalse(c.moveToNext());
        }

        entry.setQuantity(5);
        // Case 1 writes the new quantity onto the same row, 2 becoming 5.
        write(entry, 1);
        try (Cursor c = database.query("SELECT quantity FROM scan_queue_entries WHERE id = ?", new Object[]{entry.getId()})) {
            assertTrue(c.moveToFirst());
            assertEquals(5, c.getInt(0));
        }

        // Index 2 stands for any case other than 0 and 1, which removes the entry, so the count
        // falls to 0.
        write(entry, 2);
        try (Cursor c = database.query("SELECT COUNT(*) FROM scan_queue_entries", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }
}
