package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api3.CartState
import app.api3.SyncResultObserver
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import queuetasks.ScanQueueEntryTask

/**
 * Forwards the result of submitting the scan queue's entries to the queue's state: once a
 * finished result arrives it stops observing and posts a done CartState carrying the number of
 * successfully added entries. Loading updates are skipped. The entries whose product went into
 * the cart leave the queue.
 */
class ResultForwarder(
    val owner: SyncResultObserver,
    val source: LiveData<*>,
    val entries: List<ScanQueueProductEntry>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as ResultWrapper<*>? ?: return
        if (result.state.stale) return
        source.removeObserver(this)
        val success = result.state.success
        val added = (result.data as CartModificationList?)?.cartModifications
            ?.filter { "success" == it.statusCode }?.map { it.entry?.product?.code } ?: emptyList()
        val database = (owner.source as ScannerQueueService).queueRepository.database
        entries.filter { it.product?.code in added }
            .forEach { Database.execute(database, ScanQueueEntryTask(database, it.entry, 1)) }
        @Suppress("UNCHECKED_CAST")
        (owner.signal as MutableLiveData<Any?>).postValue(CartState(true, success, added.size))
    }
}
