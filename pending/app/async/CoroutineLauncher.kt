package app.async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The [CoroutineLauncher] class handles the async operations with a suspend api.
 * The launcher runs suspend blocks on the async dispatcher and plain actions on the main dispatcher.
 */
class CoroutineLauncher(val mainDispatcher: CoroutineDispatcher, val asyncDispatcher: CoroutineDispatcher) {
    fun async(block: suspend AsyncLauncher.() -> Any?): AsyncResult {
        val binding = AsyncResult()
        // Runs in a scope of its own, so the binding is returned before the block finishes.
        CoroutineScope(asyncDispatcher).launch {
            val result = kotlin.runCatching {
                block.invoke(AsyncLauncher(asyncDispatcher))
            }
            // Assertion errors are not handed to the callbacks
            val error = result.exceptionOrNull()
            // Rethrown from the coroutine, so neither the stored result nor the callbacks ever see
            // it.
            if (error is AssertionError) throw error
            // Stored before any callback runs.
            binding.result = result
            binding.onFailure?.let {
                // Cleared before invoking, so this callback fires at most once here.
                binding.onFailure = null
                result.exceptionOrNull()?.let { exception -> it.invoke(exception) }
            }
            binding.onSuccess?.let {
                // Cleared even when the result is a failure, so a later failure leaves it unused.
                binding.onSuccess = null
                if (result.isSuccess) it.invoke(result.getOrNull())
            }
        }
        return binding
    }

    fun launch(block: () -> Unit) {
        // Plain actions run on the main dispatcher, in a new scope each time.
        CoroutineScope(mainDispatcher).launch {
            block()
        }
    }

    companion object {
        /** A launcher with suspend blocks on the IO dispatcher and plain actions on the main one. */
        @JvmStatic
        fun defaultScope(): CoroutineLauncher = CoroutineLauncher(Dispatchers.Main, Dispatchers.IO)
    }
}
