package eu.galdarex.bgrouplibrary.repository

import app.chemical.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended database lookup with the result the background task delivered.
 */
class ContinuationResult(val continuation: Continuation<Any?>) : ResultCallback {
    override fun onResult(result: Any?) {
        continuation.resume(result)
    }
}
