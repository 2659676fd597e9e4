/*
 * Adapts the library's same-day address screen: the controller is a SameDayAdapter with
 * alternateLayout off, each address becomes a DetailHeaderItem, and the section-header and footer
 * hooks add no items.
 */
package eu.galdarex.berner.activities.address

import app.cart.ui.SameDayDeliveryAdapter
import app.ui.items.ListItem
import app.sameday.address.DetailHeaderItem
import app.sameday.address.SameDayAdapter

class SameDayDeliveryAddressesActivity :
    eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryAddressesActivity() {
    override fun createController(): SameDayDeliveryAdapter = SameDayAdapter(this).also {
        it.alternateLayout = false
    }

    override fun addSectionHeader(adapterIndex: Int, items: ArrayList<ListItem>) {
    }

    /**
     * The id goes first in DetailHeaderItem; a null name or address reaches it unchanged.
     */
    override fun createAddressItem(
        name: String?,
        address: String?,
        id: String
    ): ListItem = DetailHeaderItem(id, name, address)

    override fun addFooterItem(items: ArrayList<ListItem>) {
    }
}
