package adapter.order.detail

import app.delivery.DeliveryState
import app.ui.items.ListItem

class PartialDeliveryItem(
    val deliveryState: DeliveryState,
) : ListItem("partialDelivery") {

    /**
     * Any two partial delivery items count as equal; deliveryState is not compared.
     */
    override fun equalsItem(other: ListItem): Boolean {
        return other is PartialDeliveryItem && id == other.id
    }
}
