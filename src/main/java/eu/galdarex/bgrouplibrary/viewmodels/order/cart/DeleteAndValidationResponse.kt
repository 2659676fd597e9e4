/*
 * Holds the result of a cart delete-and-validate step, with an optional error text.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order.cart

class DeleteAndValidationResponse(
    val errorValidationString: String?,
    val success: Boolean
)
