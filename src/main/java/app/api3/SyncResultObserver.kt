/*
 * Serves as a LiveData observer whose four untyped fields are reinterpreted per kind, so the
 * constructor used decides which casts onChanged may perform. The ViewModel and Activity
 * constructor yields kind 0, and the scanner-queue constructor yields kind 1. The list, latch and
 * handler constructor passes its kind through, which is the only way to reach kind 2 or the
 * default branch. Those two branches feed a LinkedList and a CountDownLatch and then post an
 * ExecutorWorker to a Handler.
 */
package app.api3

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.checkout.cart.SameDayDeliveryViewModel
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import observers.ResultForwarder
import app.runnables.ExecutorWorker
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

/**
 * Observer whose fields and behaviour depend on [kind]:
 * - 0 passes a sync result to every listener held in [collaborator].
 * - 1 stops observing [buffer], turns the valid scan queue entries into order entries and submits them.
 * - Any other kind adds the value to [buffer], counts down [signal] and posts a follow-up task
 *   for [source] on the handler held in [collaborator].
 */
class SyncResultObserver private constructor(
    val kind: Int,
    @JvmField val buffer: Any?,
    val signal: Any?,
    val collaborator: Any?,
    val source: Any?
) : Observer<Any?> {
    constructor(buffer: LinkedList<Any?>, signal: CountDownLatch, handler: Handler, source: LiveData<*>, kind: Int)
        : this(kind, buffer, signal, handler, source)
    /**
     * The ViewModel and Activity land in buffer and signal, which kind 0 never reads; collaborator
     * starts as an empty list, so results reach only listeners added to it later.
     */
    constructor(b: SameDayDeliveryViewModel, c: CheckoutActivity)
        : this(0, b, c, ArrayList<Any?>(), ArrayList<Any?>())
    constructor(source: ScannerQueueService, buffer: LiveData<*>, signal: MutableLiveData<*>, collaborator: User)
        : this(1, buffer, signal, collaborator, source)

    override fun onChanged(o: Any?) {
        when(this.kind) {
            0 -> {
                // A null value fails this non-null cast.
                val result = o as ResultWrapper<*>
                for (listener in this.collaborator as ArrayList<SynchronizationListener>) {
                    listener.synchronizationFinished(result)
                }
                return
            }
            1 -> {
                val list = o as List<ScanQueueProductEntry>?
                (this.buffer as androidx.lifecycle.LiveData<*>).removeObserver(this)
                if (list != null) {
                    val entriesToOrder: MutableList<ScanQueueProductEntry> = ArrayList()
                    for (entry in list) {
                        // Example: an entry in state 1 with quantity 0, or one with no product, is
                        // left out of the order.
                        if (entry.entry.state == 1 && entry.product != null && entry.entry.quantity > 0) {
                            entriesToOrder.add(entry)
                        }
                    }
                    val repository = (this.source as ScannerQueueService).entryRepository
                    val cartMods = entriesToOrder.map {
                        OrderEntry().apply {
                            // Only the product code is copied into a new Product.
                            this.product = Product().apply { code = it.product?.code }
                            quantity = it.entry.quantity.toLong()
                            isAppScannerEntryOrigin = true
                        }
                    }
                    val submitted = repository.submitCartEntries(ArrayList(cartMods), this.collaborator as User, null)
                    // observeForever is not tied to a lifecycle; the forwarder receives the
                    // submitted LiveData and the filtered entries.
                    submitted.observeForever(ResultForwarder(this, submitted, entriesToOrder))
                } else {
                    // A null list reports through the MutableLiveData without submitting anything.
                    val callback = CartState(true, false, 0)
                    (this.signal as MutableLiveData<Any?>).postValue(callback)
                }
                return
            }
            // Kind 2 records the raw value, including null, whereas the default branch below
            // unwraps ResultWrapper.
            2 -> {
                (this.buffer as LinkedList<Any?>).add(o)
                (this.signal as CountDownLatch).countDown()
                val worker = ExecutorWorker(10, this.source as LiveData<*>, this)
                (this.collaborator as Handler).post(worker)
            }
            else -> {
                val resultWrapper = o as ResultWrapper<*>?
                if (resultWrapper != null) {
                    // Null or stale results are dropped without counting down the latch or posting
                    // a worker, so they do not count toward signal.
                    if (!resultWrapper.state.stale) {
                        (this.buffer as LinkedList<Any?>).add(resultWrapper.data)
                        (this.signal as CountDownLatch).countDown()
                        val worker = ExecutorWorker(10, this.source as MutableLiveData<*>, this)
                        (this.collaborator as Handler).post(worker)
                    }
                }
                return
            }
        }
    }
}
