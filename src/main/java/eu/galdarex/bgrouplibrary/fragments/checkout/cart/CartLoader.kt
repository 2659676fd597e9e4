/*
 * Loads the cart through the view model and reports the result to optional listeners. retrieveCart
 * signals the request start, observes the LiveData for the given lifecycle, and closes the request
 * on every emission before choosing the success or failure callback.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.http.listener.OnRequestListener

import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel

class CartLoader(private val lifeCycleOwner: LifecycleOwner?,
                 private val cartViewModel: CartViewModel?,
                 private val cartLoaderListener: CartLoaderListener?,
                 private val onRequestListener: OnRequestListener?) {

    /**
     * beforeRequest fires even when lifeCycleOwner or cartViewModel is null, but then nothing is
     * observed, so no closing or result callback follows.
     */
    fun retrieveCart(reducedCart: Boolean = true) {
        onRequestListener?.beforeRequest()
        lifeCycleOwner?.let { cartViewModel?.retrieveCart(reducedCart)?.observe(it, Observer<Repository.Result<Cart>>{ result ->
            informRequestListener()
            // Success needs both a successful status and non-null data, so a success status with
            // null data still goes to failure().
            if (result.status.isSuccess && result.data != null) {
                val cart = result.data as Cart
                cartLoaderListener?.success(result.data as Cart)
                // Tracking runs only after the listener has received the cart.
                TrackingManager.trackCartView(cart)

            } else {
                cartLoaderListener?.failure()
            }
        }) }
    }

    /**
     * Called for every emitted result, success or not, so the request is always reported as
     * finished before the outcome is handled.
     */
    private fun informRequestListener() {
        onRequestListener?.afterRequestBeforeResponse()
        onRequestListener?.afterRequest(true)
    }
}
