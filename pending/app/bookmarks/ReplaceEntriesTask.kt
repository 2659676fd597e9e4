/*
 * Replaces the rows of one table behind the chemical DAO with the given items, picking the table
 * by kind: 0 for OrganizationEntry rows, 1 for ChemicalDocument rows, any other value for Summary
 * rows. Each branch opens an outer transaction, runs a shared delete statement inside a nested
 * transaction, releases that statement, then inserts the items in a second nested transaction.
 * Only after both nested steps return is the outer transaction marked successful, so an exception
 * from the insert rolls the delete back as well.
 */
package app.bookmarks

import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.database.Database_Impl

/**
 * The owner supplies the database and, for kind 1 only, the organizationId and language bound into
 * the delete; items must hold the element type of the chosen kind.
 */
class ReplaceEntriesTask(
    private val owner: ChemicalRepository,
    private val items: ArrayList<*>,
    private val kind: Int
) : Runnable {

    /**
     * The casts of items are unchecked, so a list of the wrong element type passes the cast and
     * fails only when its elements are copied or inserted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch deletes first and inserts afterwards; both commit in one enclosing
        // transaction. An empty
        // items leaves the table cleared.
        when (this.kind) {
            0 -> {
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                // Room's guard against running this blocking work inside a suspending transaction;
                // it runs before any statement is acquired.
                database.assertNotSuspendingTransaction()
                val deleteStatement = tableName.pendingTask as SharedSQLiteStatement
                // The acquired statement is shared by the DAO and must be handed back through
                // release in the finally below, even when the delete throws.
                val deletePreparedStatement = deleteStatement.acquire()
                // Outer transaction: without it the delete would commit alone and a failed insert
                // would leave the table empty.
                database.beginTransaction()
                try {
                try {
                    database.beginTransaction()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        // This marks only the nested delete; nothing is written until the outer
                        // transaction also ends successfully.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteStatement.release(deletePreparedStatement)
                }

                // The insert runs after the delete's inner transaction has ended; both commit together.
                val entries = (items as Collection<OrganizationEntry>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.assertNotSuspendingTransaction()
                insertDatabase.beginTransaction()
                try {
                    (tableName.department as EntityInsertionAdapter<OrganizationEntry>).insert(entries)
                    insertDatabase.setTransactionSuccessful()
                } finally {
                    insertDatabase.endTransaction()
                }
                // Reached only if the insert did not throw; if it is skipped, endTransaction below
                // rolls back the delete too.
                database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            1 -> {
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                database.assertNotSuspendingTransaction()
                val deleteStatement = tableName.settingsRef as SharedSQLiteStatement
                val deletePreparedStatement = deleteStatement.acquire()
                // Parameter 1 takes organizationId and parameter 2 takes language; a null value is
                // bound as SQL NULL rather than an empty string.
                val organizationId = this.owner.organizationId
                if (organizationId == null) {
                    deletePreparedStatement.bindNull(1)
                } else {
                    deletePreparedStatement.bindString(1, organizationId)
                }

                val language = this.owner.language
                if (language == null) {
                    deletePreparedStatement.bindNull(2)
                } else {
                    deletePreparedStatement.bindString(2, language)
                }

                // Binding happens before the transaction opens, so the delete runs with the
                // owner's values as read at this point.
                database.beginTransaction()
                try {
                try {
                    database.beginTransaction()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteStatement.release(deletePreparedStatement)
                }

                val documents = (items as Collection<ChemicalDocument>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.assertNotSuspendingTransaction()
                insertDatabase.beginTransaction()
                try {
                    (tableName.user as EntityInsertionAdapter<ChemicalDocument>).insert(documents)
                    insertDatabase.setTransactionSuccessful()
                } finally {
                    insertDatabase.endTransaction()
                }
                database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Every kind other than 0 and 1, negative ones included, lands here and replaces
                // Summary rows.
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                database.assertNotSuspendingTransaction()
                val deleteStatement = tableName.summaryDelete as SharedSQLiteStatement
                val deletePreparedStatement = deleteStatement.acquire()
                database.beginTransaction()
                try {
                try {
                    database.beginTransaction()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    deleteStatement.release(deletePreparedStatement)
                }

                val summaries = (items as Collection<Summary>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.assertNotSuspendingTransaction()
                insertDatabase.beginTransaction()
                try {
                    (tableName.summaryInsert as EntityInsertionAdapter<Summary>).insert(summaries)
                    insertDatabase.setTransactionSuccessful()
                } finally {
                    insertDatabase.endTransaction()
                }
                database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }

    }
}
