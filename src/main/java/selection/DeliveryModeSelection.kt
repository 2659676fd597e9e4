package selection

import app.tiles.DeliveryModeAdapter
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode

/**
 * Falls back to the company's default delivery mode, as when the selected same-day or depot
 * delivery is not available for the chosen address.
 */
object DeliveryModeSelection {

    @JvmStatic
    fun selectDefaultDeliveryMode(adapter: DeliveryModeAdapter?) {
        if (adapter == null) return
        val items = adapter.items ?: return
        val position = items.indexOfFirst { it is DeliveryMode && it.isDefault }
        // Without a default mode the selection stays as it is.
        if (position >= 0) {
            adapter.selectDeliveryMode(position)
        }
    }
}
