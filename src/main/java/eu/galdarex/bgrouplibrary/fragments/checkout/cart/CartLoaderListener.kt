/*
 * Callback pair through which CartLoader reports a loaded cart or a failure.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import com.calvitro.mobile.lib.commerce.data.order.Cart

interface CartLoaderListener {
    fun success(cart: Cart)
    fun failure()
}
