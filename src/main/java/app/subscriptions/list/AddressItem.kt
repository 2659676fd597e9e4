/*
 * List row holding one Address; equal content needs another AddressItem with the same id and an
 * equal address.
 */
package app.subscriptions.list

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.user.Address

class AddressItem(
        val address: Address
): ListItem("ID_SUBSCRIPTION_DETAIL_ADDRESS") {
    override fun isContentSame(other: ListItem): Boolean {
        return other is AddressItem &&
                other.id == id && other.address == address
    }
}
