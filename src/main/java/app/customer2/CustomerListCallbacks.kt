package app.customer2

/**
 * Shared handlers of the customer list. RESULT_HANDLER takes the customer lookup result, which the
 * list does not use further.
 */
object CustomerListCallbacks {
    @JvmField
    val RESULT_HANDLER: (Long) -> Unit = { }
}
