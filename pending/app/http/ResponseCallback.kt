/*
 * Serves as either of two callbacks: variant 0 casts its argument to HttpResponse and passes it to
 * RESULT_CALLBACK, any other variant casts it to Throwable for ERROR_CALLBACK, so a mismatched
 * argument throws ClassCastException.
 */
package app.http

import kotlin.jvm.internal.Lambda
import usercentrics.config.ResultCallback

class ResponseCallback(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val response = p1 as HttpResponse
                ResultCallback.RESULT_CALLBACK(response)
            }
            else -> {
                val error = p1 as Throwable
                ResultCallback.ERROR_CALLBACK(error)
            }
        }
    }
}
