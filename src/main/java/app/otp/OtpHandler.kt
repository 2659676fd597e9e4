package app.otp

/**
 * The code-entry host whose touch handling app.gift.TouchListener performs (its last kind): a tap
 * clears [resendEnabled] when more than 300 ms passed since [lastTapTime], then [onTapReset] runs
 * and the flag is set again.
 */
interface OtpHandler {

    /** Time of the previous tap, in milliseconds since the epoch. */
    var lastTapTime: Long

    /** Whether the tap being handled counts as a repeated (quick) tap. */
    var resendEnabled: Boolean

    /** Called on every tap, between clearing and setting [resendEnabled]. */
    fun onTapReset()
}
