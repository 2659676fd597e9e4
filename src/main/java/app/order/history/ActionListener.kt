package app.order.history

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

/**
 * Hands the order detail screen to the footer row, whose buttons (after-sales actions, convert
 * to bookmark) act on it.
 */
class ActionListener(@JvmField val activity: OrderDetailActivity)
