package adapter.order.detail

import android.view.View
import app.ui.items.ListItem

class PartialDeliveryItem(
    val clickListener: View.OnClickListener,
) : ListItem("partialDelivery") {

    /**
     * Any two partial delivery items count as equal; clickListener is not compared.
     */
    override fun equalsItem(other: ListItem): Boolean {
        return other is PartialDeliveryItem && id == other.id
    }
}
