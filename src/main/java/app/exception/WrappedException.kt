/*
 * An exception that requires a message and may carry a cause.
 */
package app.exception

class WrappedException(override val message: String, override val cause: Throwable?): Exception(message, cause)
