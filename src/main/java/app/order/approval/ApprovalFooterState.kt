package app.order.approval

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

/**
 * Hands the order detail screen to the footer row, whose buttons (after-sales actions, convert
 * to bookmark) act on it.
 */
class ApprovalFooterState(@JvmField val activity: OrderDetailActivity)
