/*
 * Exception whose message is non-null and cannot be overridden further.
 */
package app.error2

open class MessageException(final override val message: String, cause: Throwable?) : Exception(message, cause)
