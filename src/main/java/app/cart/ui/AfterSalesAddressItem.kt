package app.cart.ui

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.user.Address

class AfterSalesAddressItem(
    val address: Address,
    val isDefault: Boolean
) : ListItem(address.id) {
    /**
     * isDefault plays no part in this comparison.
     */
    override fun isContentSame(newItem: ListItem): Boolean {
        return newItem is AddressItem && address == newItem.address
    }
}
