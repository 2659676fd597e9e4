package adapters

import adapter.order.detail.LinearItemHolder
import android.content.Intent
import android.view.View
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.data.plannedorder.PlannedOrder

/**
 * Planned delivery date row of an order in approval: saves the shown date and opens the date
 * screen for the order. From any screen other than the approval screen the click does nothing.
 */
class PlannedOrderDateClickListener(
    val holder: LinearItemHolder,
    val order: PlannedOrder,
    val selectedDate: String,
    val detail: OrderHistoryDetail?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.context is OrderDetailApprovalActivity) {
            val activity = holder.context as OrderDetailApprovalActivity
            order.save(selectedDate)
            val intent = Intent(activity, PlannedOrderDateFilteringActivity::class.java)
            intent.putExtra("PLANNED_ORDER_CODE", detail?.order?.orderNumber)
            intent.putExtra("PLANNED_ORDER_IS_DEPOTDELIVERY",
                detail?.order?.deliveryModeInfo?.isDepotDelivery ?: false)
            activity.approvalLauncher.launch(intent)
        }
    }
}
