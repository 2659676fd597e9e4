/*
 * Approval list entry that bundles an order, its user and an optional DeliveryPredictor for the
 * delivery estimate row.
 */
package adapter.order.detail

import app.order.approval.DeliveryPredictor
import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.user.User

class ApprovalDeliveryPredictItem(
        val order: OrderHistoryDetail.Order,
        val user: User,
        val deliveryPredictor: DeliveryPredictor?,
) : ListItem("approvalDeliveryPredict") {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalDeliveryPredictItem) {
            // Only id and order are compared, so a change to user or deliveryPredictor alone still
            // counts as the same entry.
            return other.id == id && other.order == order
        }
        return false
    }
}
