package app.click

import app.cart.ui.SameDayDeliveryViewHolder
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData

/**
 * After the cart is saved with a same-day address, the address is handed to the row's listener.
 * With a null listener nothing happens. A Lambda, as FunctionObserver takes only those.
 */
class SameDayAddressSaveResult(
    val holder: SameDayDeliveryViewHolder,
    val item: AddressItemData
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        item.address?.let { holder.listener?.onAddressSelected(it) }
    }
}
