/*
 * Saves one TssScanEntry through the TSS DAO within a single transaction. A caseIndex of 0 inserts
 * it and yields the row id, and every other value updates it and yields Unit.
 */
package app.chemical

import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.jvm.internal.Lambda

class TssScanEntryWriteTask(val database: Database, val entry: TssScanEntry, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				// rowId is assigned only after the insert succeeds. If binding or executeInsert
				// throws, setTransactionSuccessful is skipped, endTransaction rolls back and the
				// exception propagates instead of a return value.
				val rowId: Long
				try {
					val adapter = dao.tssScanEntryInsertAdapter
					val statement = adapter.acquire()
					rowId = try {
						adapter.bind(statement, entry)
						statement.executeInsert()
					} finally {
						adapter.release(statement)
					}
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return rowId
			}
			else -> {
				val dao = database.tssDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				try {
					dao.tssScanEntryUpdateAdapter.handle(entry)
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return Unit
			}
		}
	}
}
