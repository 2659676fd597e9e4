package clicks

import android.content.Intent
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity
import eu.galdarex.berner.activities.order.detail.BernerOrderDetailApprovalActivity

/**
 * Opens the detail screen of an order clicked in the order list: the approval screen for an order
 * the user can approve, the plain detail screen otherwise. The list reloads when the screen reports
 * RESULT_OK for request 334.
 */
class OrderClickListener(val activity: OrderListActivity, val kind: Int) {

    fun onOrderClick(order: OrderHistory) {
        val screen = if (order.canApprove()) BernerOrderDetailApprovalActivity::class.java else BernerOrderDetailActivity::class.java
        val intent = Intent(activity, screen)
        intent.putExtra("extra.order.code", order.code)
        activity.startActivityForResultAnimated(334, intent)
    }
}
