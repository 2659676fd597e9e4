package app.api3

import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Told when the cart synchronization has finished, with its result.
 */
interface SynchronizationListener {
    fun synchronizationFinished(result: ResultWrapper<*>?)
}
