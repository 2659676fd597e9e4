package app.order.approval

import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * Hands the approval screen to the delivery-predict row, which asks it for the predicted delivery
 * of the order.
 */
class DeliveryPredictor(@JvmField val activity: OrderDetailApprovalActivity)
