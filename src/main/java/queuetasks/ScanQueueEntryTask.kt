package queuetasks

import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry
import eu.galdarex.bgrouplibrary.database.Database

/**
 * One write of a scanner queue entry, run through Database.execute: kind 0 stores the entry, kind
 * 1 deletes it from the queue.
 */
class ScanQueueEntryTask(
    @JvmField val database: Database,
    @JvmField val entry: ScanQueueEntry,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> database.scanDao().addScanQueueEntry(entry)
            else -> database.scanDao().deleteScanQueueEntry(entry)
        }
        return Unit
    }
}
