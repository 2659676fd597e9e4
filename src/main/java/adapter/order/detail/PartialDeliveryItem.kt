package adapter.order.detail

import android.view.View
import app.ui.items.ListItem

class PartialDeliveryItem(
    val deliveryState: View.OnClickListener,
) : ListItem("partialDelivery") {

    /**
     * Any two partial delivery items count as equal; deliveryState is not compared.
     */
    override fun equalsItem(other: ListItem): Boolean {
        return other is PartialDeliveryItem && id == other.id
    }
}
