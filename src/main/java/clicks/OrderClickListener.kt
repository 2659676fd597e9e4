package clicks

import android.content.Intent
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity

/**
 * Opens the detail screen of an order clicked in the order list. The list reloads when the detail
 * screen reports RESULT_OK for request 334.
 */
class OrderClickListener(val activity: OrderListActivity, val kind: Int) {

    fun onOrderClick(order: OrderHistory) {
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra("extra.order.code", order.code)
        activity.startActivityForResultAnimated(334, intent)
    }
}
