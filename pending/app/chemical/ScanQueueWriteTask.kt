package app.chemical

import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.jvm.internal.Lambda

/**
 * caseIndex 0 inserts, 1 updates, and any other value deletes the entry. Every case returns Unit.
 */
class ScanQueueWriteTask(val database: Database, val entry: ScanQueueEntry, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		when (caseIndex) {
			0 -> {
				val dao = database.scanQueueDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				// If the write throws, setTransactionSuccessful is skipped, and endTransaction in
				// finally still runs without the success mark.
				db.beginTransaction()
				try {
					dao.scanQueueInsertAdapter.insert(entry)
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return Unit
			}
			1 -> {
				val dao = database.scanQueueDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				try {
					dao.scanQueueUpdateAdapter.handle(entry)
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return Unit
			}
			else -> {
				val dao = database.scanQueueDao()
				val db = dao.database
				db.assertNotSuspendingTransaction()
				db.beginTransaction()
				try {
					dao.scanQueueDeleteAdapter.handle(entry)
					db.setTransactionSuccessful()
				} finally {
					db.endTransaction()
				}
				return Unit
			}
		}
	}
}
