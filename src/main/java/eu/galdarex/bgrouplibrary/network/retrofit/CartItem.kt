/*
 * Cart line holding an article code and its amount.
 */
package eu.galdarex.bgrouplibrary.network.retrofit

data class CartItem(
    val code: String,
    val amount: Int,
)
