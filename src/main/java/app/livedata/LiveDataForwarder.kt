package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Observer body that forwards every value it receives into [target] (set on the observing, main
 * thread). [kind] names the forwarding site; all sites forward the same way.
 */
class LiveDataForwarder<T>(private val target: MutableLiveData<T>, val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        target.value = value
    }
}
