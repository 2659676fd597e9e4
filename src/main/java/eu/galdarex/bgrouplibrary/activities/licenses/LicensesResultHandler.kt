/*
 * Reads the loaded map's first entry as the libraries (its key) and the privacy text (its value),
 * so an empty map leaves both null. The list is always a legal header keyed "1111", one row per
 * library keyed by its name (empty when it has none), a licences header keyed "1115" and a privacy
 * row. After the list is submitted, the activity's showPromotion is called with true.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import app.ui.items.DateHeaderItem
import app.ui.items.HeaderItem
import app.ui.items.ListItem
import licenses.LibraryItem
import licenses.LicensesListAdapter
import eu.galdarex.bgrouplibrary.data.licences.Libraries
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import licenseitems.DataPrivacyItem

/**
 * Lists the libraries and the privacy text loaded for the licences screen.
 */
class LicensesResultHandler(val activity: LicensesActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val entries = (p1 as Map<*, *>).entries
        val currentLibraries = entries.firstOrNull()?.key as Libraries?
        val currentDataPrivacy = entries.firstOrNull()?.value as String?

        val newItems = ArrayList<Any>()
        val header = LocalizationManager.getLocalizedString("legal_information_header").toString()
        newItems.add(HeaderItem("1111", header, null, false))
        currentLibraries?.libraries?.forEach {
            newItems.add(LibraryItem(it.libraryName ?: "", it))
        }
        val licencesHeader =
            LocalizationManager.getLocalizedString("legal_information_header_licences").toString()
        newItems.add(DateHeaderItem("1115", licencesHeader))
        newItems.add(DataPrivacyItem(currentDataPrivacy))

        @Suppress("UNCHECKED_CAST")
        (activity.licensesAdapter.value as LicensesListAdapter).submitList(newItems as List<ListItem>)
        activity.showPromotion(true)
    }
}
