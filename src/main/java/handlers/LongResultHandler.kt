package handlers

/**
 * Receives a numeric result as a Long, e.g. the row id of a database write.
 */
fun interface LongResultHandler {
    fun invoke(value: Long)
}
