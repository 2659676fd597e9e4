package eu.galdarex.bgrouplibrary.fragments

import androidx.fragment.app.Fragment
import app.ui.common.NetworkErrorReporter
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.http.response.Response

/**
 * Answer to the add-to-cart request of a product page's add-to-cart bar: the button leaves its
 * loading state and the page's cart modification listener reports the outcome. A failed request
 * is reported as an "error" modification for the requested unit and quantity.
 */
class AddToCartResponseReceiver(
    private val fragment: ProductAddToCartFragment,
    private val data: MaterialVariantOption,
    private val quantity: Long
) : NetworkErrorReporter() {

    override fun getFragment(): Fragment = fragment

    override fun onSuccessResponse(response: Response<*>?) {
        fragment.addToCartButton.setLoading(false)
        val modification = response?.data as CartModification?
        fragment.cartModificationListener?.onCartModified(
            modification ?: fragment.getCartModificationErrorData(data.code, quantity), null, false
        )
    }

    override fun onErrorResponse(response: Response<*>?) {
        fragment.addToCartButton.setLoading(false)
        fragment.cartModificationListener?.onCartModified(fragment.getCartModificationErrorData(data.code, quantity), null, false)
    }
}
