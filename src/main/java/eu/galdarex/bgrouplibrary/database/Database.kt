package eu.galdarex.bgrouplibrary.database

import android.os.Handler
import android.os.Looper
import androidx.room.RoomDatabase
import app.chemical.ResultCallback
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's Room database (built once by DatabaseBuilder): chemical products, bookmarks, scans and TSS
 * customer lists.
 * Work on it runs off the main thread.
 */
abstract class Database : RoomDatabase() {

    abstract fun chemicalDao(): ChemicalDao

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun scanDao(): ScanDao

    abstract fun scanQueueDao(): app.chemical.ScanQueueDao

    abstract fun scanEntryDao(): app.chemical.ScanEntryDao

    /** The DAO of the TSS customer lists and their scan entries. */
    abstract fun tssDao(): dao.TssDao

    /** The customer queries run on the same TSS DAO. */
    fun customerDao(): dao.TssDao = tssDao()

    companion object {

        /**
         * The one database of the process, set by DatabaseBuilder when it is first built.
         */
        @JvmField
        @Volatile
        var instance: Database? = null

        private val background: Executor = Executors.newSingleThreadExecutor()
        private val mainThread = Handler(Looper.getMainLooper())

        /**
         * Runs the task as one transaction on the database's own executor.
         */
        @JvmStatic
        fun execute(database: Database, task: () -> Any?) {
            database.queryExecutor.execute { database.runInTransaction { task() } }
        }

        /**
         * Runs the task in the background and hands its result to the callback (if any) on the
         * main thread.
         */
        @JvmStatic
        fun execute(task: () -> Any?, callback: ResultCallback?) {
            background.execute {
                val result = task()
                if (callback != null) {
                    mainThread.post { callback.onResult(result) }
                }
            }
        }
    }
}
