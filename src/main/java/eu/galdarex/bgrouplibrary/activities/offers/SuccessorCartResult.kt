package eu.galdarex.bgrouplibrary.activities.offers

import app.checkout.entry.StartStopCallback
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker

/**
 * Result of adding a successor product from the promotion screen: a success shows the added
 * product with its cart modification and tracks it; every path (null, failure, success) calls onStop exactly once.
 */
class SuccessorCartResult(
    val activity: PromotionDetailActivity,
    val product: Product,
    val callback: StartStopCallback
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>?
        if (wrapper != null && wrapper.state != null && wrapper.state.success) {
            val modification = wrapper.data as CartModification?
            if (modification != null) {
                activity.loadingHelper.addToCart(product, modification)
            }
            AnalyticsTracker.trackCartModification(modification)
        }
        callback.onStop()
    }
}
