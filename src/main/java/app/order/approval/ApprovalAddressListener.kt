/*
 * Stores a picked address on the approval activity and at once requests approval of its order with
 * that address id. Removing an address is handled exactly like picking it.
 */
package app.order.approval

import app.pickup.AddressActionListener
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import com.calvitro.mobile.lib.commerce.data.user.Address

class ApprovalAddressListener(@JvmField val activity: OrderDetailApprovalActivity) : AddressActionListener {

    override fun onAddressPicked(address: Address) {
        activity.selectedAddress = address
        OrderDetailApprovalActivity.requestApproval(
            activity, activity.order.orderNumber, activity.selectedAddress!!.id)
    }

    override fun onAddressRemoved(address: Address) {
        onAddressPicked(address)
    }
}
