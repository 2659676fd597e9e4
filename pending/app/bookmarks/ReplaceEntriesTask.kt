package app.bookmarks

import app.chemical.ChemicalInsertAdapter
import app.chemical.SharedStatement
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.OrganizationEntry
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import eu.galdarex.bgrouplibrary.database.Database_Impl

/**
 * kind 0 replaces organization entries, 1 documents, and any other value summaries. items must
 * hold the element type for that kind because the cast is unchecked.
 */
class ReplaceEntriesTask(
    private val owner: ChemicalRepository,
    private val items: ArrayList<*>,
    private val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch deletes first and inserts afterwards, in two separate transactions. An empty
        // items leaves the table cleared.
        when (this.kind) {
            0 -> {
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                database.b()
                val deleteStatement = tableName.pendingTask as SharedStatement
                val deletePreparedStatement = deleteStatement.a()
                // r runs only if the delete succeeds and n always runs. The outer finally hands
                // the statement back through m even when the delete throws.
                try {
                    database.c()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        database.r()
                    } finally {
                        database.n()
                    }
                } finally {
                    deleteStatement.m(deletePreparedStatement)
                }

                // The insert runs only after the delete's transaction has ended.
                val entries = (items as Collection<OrganizationEntry>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.b()
                insertDatabase.c()
                try {
                    (tableName.department as ChemicalInsertAdapter).s(entries)
                    insertDatabase.r()
                } finally {
                    insertDatabase.n()
                }
            }
            1 -> {
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                database.b()
                val deleteStatement = tableName.settingsRef as SharedStatement
                val deletePreparedStatement = deleteStatement.a()
                // Parameters 1 and 2 are bound as organizationId and language, with a null value
                // bound as SQL NULL.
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

                try {
                    database.c()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        database.r()
                    } finally {
                        database.n()
                    }
                } finally {
                    deleteStatement.m(deletePreparedStatement)
                }

                val documents = (items as Collection<ChemicalDocument>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.b()
                insertDatabase.c()
                try {
                    (tableName.user as ChemicalInsertAdapter).s(documents)
                    insertDatabase.r()
                } finally {
                    insertDatabase.n()
                }
            }
            else -> {
                val tableName = this.owner.database.chemicalDao()
                val database = tableName.database as Database_Impl
                database.b()
                val deleteStatement = tableName.summaryDelete as SharedStatement
                val deletePreparedStatement = deleteStatement.a()
                try {
                    database.c()
                    try {
                        deletePreparedStatement.executeUpdateDelete()
                        database.r()
                    } finally {
                        database.n()
                    }
                } finally {
                    deleteStatement.m(deletePreparedStatement)
                }

                val summaries = (items as Collection<Summary>).toTypedArray()
                val insertDatabase = tableName.database as Database_Impl
                insertDatabase.b()
                insertDatabase.c()
                try {
                    (tableName.summaryInsert as ChemicalInsertAdapter).s(summaries)
                    insertDatabase.r()
                } finally {
                    insertDatabase.n()
                }
            }
        }

    }
}
