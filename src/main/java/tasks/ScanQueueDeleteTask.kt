package tasks

import eu.galdarex.bgrouplibrary.database.Database

/**
 * Empties the scanner queue (every queue entry of the database); run through Database.execute.
 * kind is the form the scanner queue screen builds it with.
 */
class ScanQueueDeleteTask(@JvmField val database: Database, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        database.scanDao().clearScanQueue()
        return Unit
    }
}
