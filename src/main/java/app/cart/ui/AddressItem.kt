/*
 * List item for one address, keyed by its id. Content counts as unchanged only when address and
 * isDefault both match; isSelectable is ignored.
 */
package app.cart.ui

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.user.Address

class AddressItem(val isDefault: Boolean, val address: Address, val isSelectable: Boolean) : ListItem(address.id) {

    override fun isContentSame(newItem: ListItem): Boolean = newItem is AddressItem && address == newItem.address && isDefault == newItem.isDefault

}
