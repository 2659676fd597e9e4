/*
 * Approval list entry that holds one Address; isSameItem treats two entries as the same only when
 * both the id and the address are equal.
 */
package adapter.order.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.user.Address

class ApprovalAddressItem(val address: Address) :
        ListItem("approvalAddress") {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalAddressItem) {
            return other.id == id && other.address == address
        }
        return false
    }
}
