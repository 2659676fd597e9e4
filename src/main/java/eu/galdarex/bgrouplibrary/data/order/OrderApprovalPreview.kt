package eu.galdarex.bgrouplibrary.data.order

/**
 * How many orders wait for the user's approval.
 */
data class OrderApprovalPreview(val orderApprovalCount: Int)
