package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MutableLiveData
import app.chemical.ResultCallback

/**
 * Posts each result it receives into the LiveData (from any thread). kind is the form its caller
 * builds it with.
 */
class LiveDataResultCallback(
    private val liveData: MutableLiveData<Any?>,
    @JvmField val kind: Int,
) : ResultCallback {

    override fun onResult(result: Any?) {
        liveData.postValue(result)
    }
}
