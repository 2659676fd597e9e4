/*
 * Handles the result of an add-all-to-cart request on the promotion detail screen. The result
 * arrives as an untyped argument and is cast to a nullable cart-modification result.
 */
package app.promotion.detail

import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class AddAllToCartCallback(val position: Int, val targetPosition: Int, val activity: PromotionDetailActivity) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val result = p1 as ResultWrapper<CartModification>?
        if (position == targetPosition) {
            activity.toggleLoading(true)
            if (result != null) {
                val state = result.state
                if (state != null && state.success) {
                    // Analytics are tracked only for a non-null, successful result. The message is
                    // shown only then as well.
                    activity.loadingHelper.showMessage(LocalizationManager.localize("shared_cart_all_products_added_to_cart").toString(), true, null)
                    AnalyticsTracker.trackCartModification(result.data)
                }
            }
        }
    }
}
