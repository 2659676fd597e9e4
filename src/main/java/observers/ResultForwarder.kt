package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api3.CartState
import app.api3.SyncResultObserver
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Forwards the result of submitting the scan queue's entries to the queue's state: once a
 * finished result arrives it stops observing and posts a done CartState carrying the number of
 * successfully added entries. Loading updates are skipped.
 */
class ResultForwarder(
    val owner: SyncResultObserver,
    val source: LiveData<*>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as ResultWrapper<*>? ?: return
        if (result.state.stale) return
        source.removeObserver(this)
        val success = result.state.success
        val added = (result.data as CartModificationList?)?.cartModifications
            ?.count { "success" == it.statusCode } ?: 0
        @Suppress("UNCHECKED_CAST")
        (owner.signal as MutableLiveData<Any?>).postValue(CartState(true, success, added))
    }
}
