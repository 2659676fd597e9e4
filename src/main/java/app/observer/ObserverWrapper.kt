package app.observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a one-shot LiveData (e.g. a background load posting its result once): the first value
 * goes to the action and the observer then removes itself from the LiveData.
 */
class ObserverWrapper(
    private val action: (Any?) -> Unit,
    private val liveData: LiveData<*>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        liveData.removeObserver(this)
        action(value)
    }
}
