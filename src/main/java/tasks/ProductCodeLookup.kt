package tasks

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.SharedCartEntry
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import java.util.HashSet
import java.util.LinkedList

/**
 * Looks up the products of several shared cart entries, one request an entry: the caller moves the
 * entries from [queue] to [pending] as it sends their requests, and each answer comes back through
 * [complete]. When the queue is drained and no request is pending, the entries that have a product
 * are posted to [result] as a successful ResultWrapper. kind names the caller (26: the shared
 * entries screen).
 */
class ProductCodeLookup(val result: MutableLiveData<*>, val kind: Int) {

    @JvmField
    val queue = LinkedList<SharedCartEntry>()

    @JvmField
    val pending = HashSet<SharedCartEntry>()

    private val found = ArrayList<SharedCartEntry>()

    /** The answer for one entry; a null product (an error) drops the entry. */
    @Suppress("UNCHECKED_CAST")
    fun complete(entry: SharedCartEntry, product: Product?) {
        synchronized(this) {
            pending.remove(entry)
            if (product != null) {
                found.add(entry.copy(product = product))
            }
            if (pending.isEmpty() && queue.isEmpty()) {
                (result as MutableLiveData<Any?>).postValue(ResultWrapper(ResultStatus.ofSuccess(false), ArrayList(found)))
            }
        }
    }
}
