package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The [AsyncLauncher] class handles the async operations with a suspend api.
 * The launcher supports only asynchronous actions.
 */
class AsyncLauncher(val asyncDispatcher: CoroutineDispatcher) {
    /**
     * Each call starts the block at once in a new scope on the async dispatcher, with no parent
     * job.
     */
    fun async(block: suspend () -> Any?): AsyncHandle =
        AsyncHandle(CoroutineScope(asyncDispatcher).async { block() })
}
