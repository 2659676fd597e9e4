package eu.galdarex.bgrouplibrary.data.order

/**
 * Approves (or, with reject set, rejects) the orders with the given codes in one request.
 */
data class MultipleOrderApproveRequest(val orderCodes: List<*>?, val reject: Boolean)
