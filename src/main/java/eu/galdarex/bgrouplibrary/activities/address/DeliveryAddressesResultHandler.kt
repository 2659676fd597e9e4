/*
 * Turns one load result of the delivery address screen into the adapter's list. The progress
 * fragment tagged "addresses" and the pull-to-refresh spinner are stopped first. A flat list of
 * header, address and add rows is then built and always submitted, so a missing result or an
 * unqualified user clears the list. Sections come in the order department, unit, personal, and
 * each add row carries the action name that DeliveryAddressActionListener.addAddress reads.
 */
package eu.galdarex.bgrouplibrary.activities.address

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.repository.AddressBuckets
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Builds the address sections (department, unit, personal) from the loaded buckets. Loading and
 * refreshing stop on every outcome, including a null result.
 */
class DeliveryAddressesResultHandler(val activity: DeliveryAddressesActivity) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>?
        activity.removeProgressFragment("addresses")
        (activity.mViews.secondary as SwipeRefreshLayout).isRefreshing = false
        val buckets = resource?.data as AddressBuckets?
        val addressesList = ArrayList<ListItem?>()
        val user = activity.currentUser
        // Only a signed-in user with customer data administration gets address sections.
        if (user != null && !user.isAnonymous && user.isCustomerDataAdministration) {
            val currentUser = activity.currentUser
            // Changing addresses needs everything the section gate needs, plus permission to
            // change delivery addresses; without it a section shows only when it has addresses,
            // and it gets no add row.
            val canChangeAddress = currentUser != null && !currentUser.isAnonymous &&
                currentUser.isCustomerDataAdministration && !currentUser.isForbiddenToChangeDeliveryAddress
            // With no buckets the submitted list stays empty.
            if (buckets != null) {
                // Index 2 holds department addresses, 1 unit addresses and 0 personal addresses.
                val listOfLists = buckets.buckets
                // The department section is only considered when the buckets are marked dirty;
                // otherwise it is left out even if it holds addresses.
                if (buckets.dirty) {
                    // A section shows when the user may change addresses, even if it has no
                    // addresses, or when it has addresses. Example: a user forbidden to change
                    // delivery addresses, with an empty unit bucket and two personal addresses,
                    // sees no unit section and a personal section made of a header and the two
                    // address rows, without an add row.
                    if (canChangeAddress || ArrayList(listOfLists[2]).isNotEmpty()) {
                        val departmentHeader =
                            LocalizationManager.getLocalizedString("delivery_address_administration_department_section_title")
                                .toString()
                        addressesList.add(HeaderItem("department_header", false, departmentHeader, null, R.style.Bstyle_Header_Section))
                        // The bucket is copied into a new list before addAddressItems receives it.
                        DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[2]), canChangeAddress)
                        if (canChangeAddress) {
                            addressesList.add(
                                DeliveryAddressesActivity.createSectionItem(
                                    "department_add",
                                    LocalizationManager.getLocalizedString("delivery_address_administration_add").toString()
                                )
                            )
                        }
                    }
                }
                if (canChangeAddress || ArrayList(listOfLists[1]).isNotEmpty()) {
                    val unitHeader =
                        LocalizationManager.getLocalizedString("delivery_address_administration_unit_section_title")
                            .toString()
                    addressesList.add(HeaderItem("unit_header", false, unitHeader, null, R.style.Bstyle_Header_Section))
                    DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[1]), canChangeAddress)
                    if (canChangeAddress) {
                        addressesList.add(
                            DeliveryAddressesActivity.createSectionItem(
                                "unit_add",
                                LocalizationManager.getLocalizedString("delivery_address_administration_add").toString()
                            )
                        )
                    }
                }
                if (canChangeAddress || ArrayList(listOfLists[0]).isNotEmpty()) {
                    val header =
                        LocalizationManager.getLocalizedString("delivery_address_administration_user_section_title")
                            .toString()
                    addressesList.add(HeaderItem("uheader", false, header, null, R.style.Bstyle_Header_Section))
                    DeliveryAddressesActivity.addAddressItems(addressesList, ArrayList(listOfLists[0]), canChangeAddress)
                    if (canChangeAddress) {
                        addressesList.add(
                            DeliveryAddressesActivity.createSectionItem(
                                "personal_add",
                                LocalizationManager.getLocalizedString("delivery_address_administration_add").toString()
                            )
                        )
                    }
                }
            }
        }
        // The list is submitted on every path, including the empty ones.
        activity.adapter.submitList(addressesList as List<ListItem>)
    }
}
