/*
 * Wraps AddressItemData as a list item whose content never compares equal, so every update rebinds
 * it.
 */
package app.cart.ui

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData

class AddressDataItem(id: String, val item: AddressItemData) : ListItem(id) {

    override fun isContentSame(newItem: ListItem): Boolean = false

}
