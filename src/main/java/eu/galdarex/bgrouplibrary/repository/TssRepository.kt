/*
 * Per-app repository for TSS data built on the local database and an AccountService. It writes
 * scan entries and runs a customer task by id in the background. It also gives a LiveData over the
 * customer table that Room refreshes on table changes.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.api2.AccountService
import eu.galdarex.bgrouplibrary.utils.SingletonHolder
import dao.CustomersQuery
import app.chemical.DatabaseBuilder
import app.chemical.TssScanEntryWriteTask
import app.chemical.CustomerLookupTask
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.database.Database_Impl

class TssRepository(
    repositoryContext: Context,
) : BaseRepository(repositoryContext) {

    val appContext = repositoryContext
    val database = DatabaseBuilder.getDatabase(repositoryContext)
    /**
     * Created on the first read of value, from ServiceSupplier.sessionSupplier cast to
     * AccountService.
     */
    val lazyApi: Lazy<AccountService> = lazy { ServiceSupplier.sessionSupplier() as AccountService }

    /** The same lazily made service, as the customer detail screen reads it. */
    val apiClient: Lazy<AccountService> get() = lazyApi

    fun insertScanEntry(
        scanEntry: TssScanEntry,
        callback: (Long?) -> Unit,
    ) {
        // Wraps the caller's callback so it receives the task's Long? result.
        val resultCallback = InsertResultCallback(callback)
        Database.execute(
            TssScanEntryWriteTask(
                database,
                scanEntry,
                0,
            ),
            resultCallback,
        )
    }

    /** Deletes the customer list with this id (in the background). */
    fun deleteCustomer(customerId: Long) {
        // A null callback means no result goes back to the caller.
        Database.execute(CustomerLookupTask(database, customerId, 0), null)
    }

    // Live query over the customer table, refreshed on scan entry or customer changes
    fun observeCustomers(): LiveData<*> {
        val dao = database.tssDao()
        // The query has no bind parameters, so it acquires 0 argument slots.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM customer", 0)
        // The cast to Database_Impl gives access to Room's invalidationTracker.
        val roomDatabase: Database = dao.roomDatabase as Database_Impl
        val tables = arrayOf("tss_scan_entry", "customer")
        val customersQuery = CustomersQuery(dao, query, 0)
        // inTransaction is false, so CustomersQuery is not run inside a transaction.
        return roomDatabase.invalidationTracker.createLiveData(tables, false, customersQuery)
    }

    /**
     * Provides getInstance(context), which builds the instance through the ::TssRepository
     * constructor reference.
     */
    companion object : SingletonHolder<TssRepository, Context>(::TssRepository)
}
