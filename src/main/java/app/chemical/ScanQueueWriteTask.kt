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
				// The DAO runs the write in its own transaction.
				database.scanDao().addScanQueueEntry(entry)
				return Unit
			}
			1 -> {
				// The DAO runs the write in its own transaction.
				database.scanDao().updateScanQueueEntry(entry)
				return Unit
			}
			else -> {
				// The DAO runs the write in its own transaction.
				database.scanDao().deleteScanQueueEntry(entry)
				return Unit
			}
		}
	}
}
