package app.order.approval

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

/**
 * Holds the order detail screen for its header row; the row's expanded state lives in the
 * screen (headerExpanded).
 */
class HeaderChangeListener(@JvmField val activity: OrderDetailActivity)
