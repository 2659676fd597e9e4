/*
 * Builds the same-day delivery address list from the loaded address models and submits a snapshot
 * of it. addAddressItems first receives whether the list is empty and whether the view model's
 * selected address is among the loaded ones. For a non-empty list a footer row comes before the
 * addresses, a section header follows each address row, and a second footer follows the last one.
 */
package eu.galdarex.bgrouplibrary.activities.address

import app.cart.ui.AddressDataItem
import app.checkout.cart.SelectedAddressViewModel
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData

/**
 * Lists the same-day delivery addresses; for a non-empty list info rows bracket the address items.
 */
class SameDayAddressesResultHandler(val activity: SameDayDeliveryAddressesActivity) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val addresses = p1 as List<AddressItemData>
        activity.setLoading(true)
        val addressesList = ArrayList<ListItem>()
        val isEmpty = addresses.isEmpty()
        val addressList = addresses.map { it.address }
        activity.addAddressItems(
            addressesList,
            isEmpty,
            addressList.contains((activity.presenterLazy as SelectedAddressViewModel).selectedAddress)
        )
        if (!isEmpty) {
            activity.addFooterItem(addressesList)
            addresses.forEachIndexed { index, model ->
                val key = "${index}_${activity.javaClass.simpleName}"
                addressesList.add(AddressDataItem(key, model))
                activity.addSectionHeader(index, addressesList)
                if (index == addresses.lastIndex) {
                    activity.addFooterItem(addressesList)
                }
            }
        }
        activity.adapter.submitList(addressesList.toList())
    }
}
