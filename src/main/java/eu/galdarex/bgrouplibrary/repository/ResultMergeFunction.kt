package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

// Collects the state of each source result and publishes the list once two have arrived.
open internal class ResultMergeFunction(
    val collection: java.util.ArrayList<ResultWrapper<*>>,
    val liveData: MediatorLiveData<List<ResultWrapper<*>>>,
    val resultLiveData: MutableLiveData<*>,
    val counter: Ref.IntRef
) : (ResultWrapper<*>?) -> Unit {

    /**
     * Only the state is kept; the data is discarded.
     */
    override fun invoke(result: ResultWrapper<*>?) {

        collection.add(ResultWrapper(result?.state, null))
        // Each source is removed after its first value, so it counts once.
        liveData.removeSource(resultLiveData)

        // Publishes on the second call and every later one; the counter must start at zero.
        if (++counter.element > 1) {

            liveData.postValue(collection)

        }

    }

}
