package app.customer2

import app.chemical.ResultCallback
import handlers.LongResultHandler

/**
 * Hands the id of a newly written customer (a Number) on to the handler as a Long.
 */
class CustomerIdResult(val handler: LongResultHandler) : ResultCallback {
    override fun onResult(result: Any?) {
        handler.invoke((result as Number).toLong())
    }
}
