package eu.galdarex.bgrouplibrary.repository

/** Runs [block] with the payload when the state reports success (the payload itself may be null). */
inline fun <T> ResultWrapper<T>.ifSuccess(block: (T) -> Unit) {
    if (state?.success == true) block(data)
}

/** Runs [block] with the error when the state is missing or reports a failure. */
inline fun <T> ResultWrapper<T>.ifFailure(block: (RepositoryError?) -> Unit) {
    if (state?.success != true) block(state?.error)
}
