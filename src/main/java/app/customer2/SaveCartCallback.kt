package app.customer2

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.repository.DefaultRepositoryError
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.StatusPublisher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of saving a customer's scanned products as a cart: a successful response with a body is
 * posted as a success, anything else as a failed result with no data (as StatusPublisher posts
 * for states other than 0).
 */
class SaveCartCallback(val publisher: StatusPublisher) : Callback<String> {
    @Suppress("UNCHECKED_CAST")
    private val result get() = publisher.liveData as MutableLiveData<ResultWrapper<Any?>>

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            result.postValue(ResultWrapper(ResultStatus.ofSuccess(false), body))
        } else {
            result.postValue(ResultWrapper(ResultStatus.ofError(DefaultRepositoryError(0)), null))
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        result.postValue(ResultWrapper(ResultStatus.ofError(DefaultRepositoryError(0)), null))
    }
}
