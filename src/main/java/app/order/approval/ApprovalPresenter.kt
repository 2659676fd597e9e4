package app.order.approval

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * Hands the approval screen to the rows that submit or approve the order (the approve and reject
 * buttons).
 */
class ApprovalPresenter(@JvmField val activity: OrderDetailApprovalActivity)
