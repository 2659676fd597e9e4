package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import app.cart3.CartResultCallback
import com.calvitro.mobile.lib.commerce.data.order.Cart
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.TrackingManager
import lifecycle.FragmentLifecycleListener

/**
 * Cart load result of the cart screen: the loading view is unlocked on both outcomes; success
 * reaches the cart callback (and logs view_cart), failure reaches its failure().
 */
class CartLoadResultHandler(
    val cartCallback: CartResultCallback?,
    val loading: FragmentLifecycleListener
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>
        loading.onHide(false)
        val success = resource.state.success
        if (success) {
            val data = resource.data
            if (data != null) {
                val cart = data as Cart
                cartCallback?.success(cart)
                // The view_cart event is logged only when a tracker instance exists and the cart
                // has entries (trackCartView checks the entries).
                if (AnalyticsTracker.analytics != null) {
                    TrackingManager.trackCartView(cart)
                }
                return
            }
        }
        cartCallback?.failure()
    }
}
