package app.api3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import eu.galdarex.bgrouplibrary.service.ScannerQueueService

/**
 * Drives the synchronisation of the scan queue: kind 0 receives the loaded queue and starts
 * processing its entries one after the other; kind 1 receives the answer for the entry just
 * processed and goes on with the next one. [finish] gets the final CartState.
 */
class SyncCallback(
    val service: ScannerQueueService,
    val finish: MutableLiveData<CartState?>,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                service.pendingEntries.clear()
                (value as List<ScanQueueProductEntry>?)?.let { service.pendingEntries.addAll(it) }
                service.processNextEntry(finish as MutableLiveData<CartState>)
            }
            else -> {
                if (value != null) {
                    service.processNextEntry(finish as MutableLiveData<CartState>)
                }
            }
        }
    }
}
