/*
 * Casts its argument to HttpResponse for RESULT_CALLBACK or to Throwable for ERROR_CALLBACK, then
 * discards it; a wrong type throws ClassCastException.
 */
package usercentrics.config

import app.http.HttpResponse

internal class ResultCallback private constructor() : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (this) {
            RESULT_CALLBACK -> (value as HttpResponse)
            ERROR_CALLBACK -> (value as Throwable)
        }
        // no-op
    }

    companion object {
        val RESULT_CALLBACK = ResultCallback()
        val ERROR_CALLBACK = ResultCallback()
    }
}
