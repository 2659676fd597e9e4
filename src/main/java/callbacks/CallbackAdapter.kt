package callbacks

import app.chemical.ResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the answer of a Retrofit call to a result callback: the response (successful or not) on an
 * answer, null when the call failed without one (e.g. no network). kind is the form the QR screen
 * builds it with.
 */
class CallbackAdapter<T>(private val callback: ResultCallback, @JvmField val kind: Int) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        callback.onResult(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onResult(null)
    }
}
