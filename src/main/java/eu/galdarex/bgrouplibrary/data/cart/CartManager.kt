package eu.galdarex.bgrouplibrary.data.cart

import com.calvitro.mobile.lib.commerce.data.order.Cart
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils

/**
 * Keeps the last cart the backend returned, in the shared preferences, so screens opened later
 * (checkout steps, same-day delivery) read it without another request.
 */
class CartManager {

    fun save(cart: Cart?) {
        SharedPreferencesUtils.save(KEY_CART, cart)
    }

    fun load(): Cart? = SharedPreferencesUtils.get(KEY_CART, Cart::class.java)

    companion object {
        private const val KEY_CART = "CART"
    }
}
