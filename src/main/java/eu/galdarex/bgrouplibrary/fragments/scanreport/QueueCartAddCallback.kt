package eu.galdarex.bgrouplibrary.fragments.scanreport

import androidx.lifecycle.MutableLiveData
import app.api3.CartAddState
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.service.ScannerQueueService

/**
 * Cart request of one queued scan: the entry leaves the service's pending entries and the
 * fragment's state gets the finished CartAddState (success with the cart modification, or not).
 */
class QueueCartAddCallback(
    val service: ScannerQueueService,
    val item: ScanQueueProductEntry,
    val state: MutableLiveData<CartAddState?>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ResultWrapper<*>?
        service.pendingEntries.remove(item)
        val success = result != null && result.state.success
        val modification = if (success) result!!.data as CartModification? else null
        state.postValue(CartAddState(true, success, item, modification, result))
    }
}
