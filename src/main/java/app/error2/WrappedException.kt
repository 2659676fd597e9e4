/*
 * Exception that takes its message and cause from a MessageException.
 */
package app.error2

class WrappedException(override val cause: MessageException) : Exception(cause.message, cause) {
    /**
     * An empty companion object lets extension functions be called on the class name.
     */
    companion object
}
