package app.async

/**
 * Handle returned by [CoroutineLauncher.async]: the block's result once stored, and the callbacks
 * the launcher runs (each at most once) when the block ends.
 */
class AsyncResult {
    var result: Result<Any?>? = null
    var onSuccess: ((Any?) -> Unit)? = null
    var onFailure: ((Throwable) -> Unit)? = null
}
