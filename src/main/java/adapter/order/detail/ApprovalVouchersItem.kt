/*
 * Approval list entry holding the vouchers of an order and whether vouchers can be applied.
 */
package adapter.order.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail

class ApprovalVouchersItem(
        val vouchers: List<*>?,
        val order: OrderHistoryDetail.Order,
        val canApply: Boolean,
) : ListItem("approvalVouchers") {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalVouchersItem) {
            // List equality is null-safe here: two null lists match, and standard lists compare
            // element by element.
            return other.id == id &&
                    other.vouchers == vouchers &&
                    other.order == order &&
                    other.canApply == canApply
        }
        return false
    }
}
