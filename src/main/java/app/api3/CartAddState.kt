package app.api3

import com.calvitro.mobile.lib.commerce.data.order.CartModification

/**
 * Progress of putting one scanned entry into the cart: done, its success, the entry, the cart's
 * answer and the raw result (for the error shown on failure).
 */
data class CartAddState(
    val done: Boolean,
    val success: Boolean,
    val entry: Any?,
    val modification: CartModification?,
    val result: eu.galdarex.bgrouplibrary.repository.ResultWrapper<*>?
)
