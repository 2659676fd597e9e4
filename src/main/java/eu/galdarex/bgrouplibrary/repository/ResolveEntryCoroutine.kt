/*
 * Suspends until a scan entry's product is known, choosing by the entry's state. A resolved entry
 * with a code is read from the local database, and an unresolved one is requested from the server
 * by its EAN. Any other case resumes with null at once.
 */
package eu.galdarex.bgrouplibrary.repository

import eu.galdarex.bgrouplibrary.database.Database
import adapters.ConsentActionTask
import app.callbacks.CallbackTask

import app.ui.common.ApiClient
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun resolveEntry(scanEntry: TssScanEntry, repository: TssRepository): Any? = suspendCoroutine { continuation ->
    if (scanEntry.resolvedState === ResolvedState.RESOLVED && !AppUtils.isNullOrBlank(scanEntry.resolvedEANProductCode)) {
        Database.execute(ConsentActionTask(22,repository.database!!, scanEntry.resolvedEANProductCode!!),
            ContinuationResult(continuation)
        )
    } else if (scanEntry.resolvedState === ResolvedState.UNRESOLVED) {
        ApiClient.client.getProductByEan(CallbackTask(repository, scanEntry, continuation), scanEntry.eanCode, null)
    } else {
        // For example, a RESOLVED entry whose code is blank lands here.
        continuation.resume(null)
    }
}
