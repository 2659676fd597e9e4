package eu.galdarex.bgrouplibrary.repository

import eu.galdarex.bgrouplibrary.database.Database
import app.chemical.CustomerLookupTask

import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until ContinuationResult receives the lookup result for id. Throws if database is null.
 */
internal suspend fun loadById(repository: TssRepository, id: Long): Any? = suspendCoroutine {
    continuation -> Database.execute(CustomerLookupTask(repository.database!!, id, 2),
    ContinuationResult(continuation)
)
}
