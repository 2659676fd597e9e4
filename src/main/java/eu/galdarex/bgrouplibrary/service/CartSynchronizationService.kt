/*
 * Passes a CartViewModel's cart summary sync results on to registered listeners. start asks the
 * view model for a sync LiveData and observes it under the given lifecycle owner. Each emitted
 * result is then forwarded to every listener in the order they were added. Only the latest sync
 * LiveData stays observed, and stop clears both the listeners and the observations.
 */
package eu.galdarex.bgrouplibrary.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.calvitro.mobile.lib.commerce.data.order.SummaryData

import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel

import java.util.ArrayList

class CartSynchronizationService constructor(
    private val cartViewModel: CartViewModel?,
    private val lifecycleOwner: LifecycleOwner
) : Observer<Repository.Result<SummaryData>?> {

    private val listeners: MutableList<CartSynchronizationListener> = ArrayList()
    private val processes: MutableList<LiveData<Repository.Result<SummaryData>>> = ArrayList()

    fun start(readTimeOutInMillis: Long?) {
            // If cartViewModel is null, or cartSummarySynced returns null, nothing new is observed
            // and any earlier sync stays attached.
            addProcess(cartViewModel?.cartSummarySynced(false, readTimeOutInMillis))
    }

    private fun addProcess(process: LiveData<Repository.Result<SummaryData>>?) {
        if (process != null) {
            // Detaching earlier syncs first keeps listeners from getting results of a superseded
            // sync alongside the new one.
            removeRunningProcesses()
            processes.add(process)
            process.observe(lifecycleOwner, this)
        }
    }

    private fun removeRunningProcesses() {
        processes.forEach { process -> process.removeObserver(this) }
        processes.clear()
    }

    fun stop() {
        listeners.clear()
        removeRunningProcesses()
    }

    fun addListener(cartSynchronizationListener: CartSynchronizationListener?) {
        // Null and duplicate listeners are ignored, so each listener is called once per result.
        if (cartSynchronizationListener != null && !listeners.contains(cartSynchronizationListener)) {
            listeners.add(cartSynchronizationListener)
        }
    }

    fun removeListener(cartSynchronizationListener: CartSynchronizationListener?) {
        if (cartSynchronizationListener != null) {
            listeners.remove(cartSynchronizationListener)
        }
    }


    override fun onChanged(t: Repository.Result<SummaryData>?) {
        listeners.forEach { it.synchronizationFinished(t) }
    }
}
