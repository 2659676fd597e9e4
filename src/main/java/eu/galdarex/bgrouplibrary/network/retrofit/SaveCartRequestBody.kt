/*
 * Request body that pairs a cart name with its CartItem lines.
 */
package eu.galdarex.bgrouplibrary.network.retrofit

data class SaveCartRequestBody(
    val name: String,
    val cartItems: List<CartItem>,
)
