package eu.galdarex.bgrouplibrary.data.order

/**
 * The answer to approving several orders; errorMessage names the orders that could not be
 * approved, if any.
 */
data class MultipleOrderApproveResponse(val errorMessage: String?)
