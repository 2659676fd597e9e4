package app.cart.ui

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.user.Address

class AfterSalesAddressItem(
    val address: Address,
    val isDefault: Boolean
) : ListItem(address.id) {
    /**
     * isDefault marks the chosen address, so a change of choice rebinds both rows.
     */
    override fun isContentSame(newItem: ListItem): Boolean {
        return newItem is AfterSalesAddressItem && address == newItem.address && isDefault == newItem.isDefault
    }
}
