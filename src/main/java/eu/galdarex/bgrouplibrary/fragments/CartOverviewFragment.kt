package eu.galdarex.bgrouplibrary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api3.CheckoutNavigator
import app.api3.SynchronizationListener
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.repository.CartRepository
import eu.galdarex.bgrouplibrary.repository.CompanyRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.views.cart.CartOverviewView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cart's price summary (subtotal, delivery costs, taxes, total) during checkout and on the
 * cart page. It loads the synchronized cart summary itself each time it is shown; hosts reach its
 * view through [cartOverviewView] to bind a summary they already hold. In the checkout it is told
 * each cart synchronization's summary (the checkout's SyncResultObserver).
 */
class CartOverviewFragment : UserAwareFragment(), SynchronizationListener {

    lateinit var cartOverviewView: CartOverviewView

    /** The checkout that synchronizes the cart; null on pages outside the checkout. */
    var cartSynchronizationMaster: CheckoutNavigator? = null
        private set

    fun setCartSynchronizationMaster(master: CheckoutNavigator?) {
        cartSynchronizationMaster = master
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cartOverviewView = CartOverviewView(inflater.context, null)
        return cartOverviewView
    }

    override fun onResume() {
        super.onResume()
        loadSummary()
    }

    /** Shows the loading state, then (in its place) the cart summary the backend computed for the current cart. */
    fun loadSummary() {
        val context = context ?: return
        cartOverviewView.showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { CartRepository.getInstance(context.applicationContext).cartSummarySynced() }
            if (view == null) return@launch
            val company = CompanyRepository.getInstance(context).company
            cartOverviewView.bindSummary(company, user, if (result.status.isSuccess) result.data else null,
                R.color.white, true, false, !result.status.isSuccess)
            // bindSummary leaves the loading state's line: the summary is in, the line goes.
            cartOverviewView.loadingGroup.visibility = View.GONE
        }
    }

    /** The summary of a finished cart synchronization (checkout), or its error. */
    override fun synchronizationFinished(result: ResultWrapper<*>?) {
        val context = context ?: return
        if (view == null) return
        val synced = result != null && result.state != null && result.state.success
        cartOverviewView.bindSummary(CompanyRepository.getInstance(context).company, user,
            if (synced) result!!.data as SummaryData? else null, R.color.white, true, false, !synced)
        cartOverviewView.loadingGroup.visibility = View.GONE
    }
}
