/*
 * A throwable that carries a non-null message and an optional cause.
 */
package app.error

internal class ChainedMessageException(
    override val message: String,
    cause: Throwable?,
) : Throwable(message, cause)
