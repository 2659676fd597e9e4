/*
 * Extends a multi-type list adapter with two license row kinds. getItemViewType maps LibraryItem
 * to 11 and LicensesItem to 12, onCreateViewHolder inflates the matching layout for those numbers,
 * and onBindViewHolder fills each holder according to its class. Any other item, type or holder
 * goes to the base adapter, so the three methods must keep using the same numbers.
 */
package licenses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.items.ItemHost
import app.ui.items.MultiTypeAdapter
import app.util2.AppUtils
import licenseitems.DataPrivacyItem as LicensesItem

class LicensesListAdapter(itemHost: ItemHost) : MultiTypeAdapter(itemHost) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            11 -> LicenseItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.got_list_item_licenses, parent, false))
            12 -> LicenseTextHolder(LayoutInflater.from(parent.context).inflate(R.layout.got_item_license_text, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is LicenseItemHolder -> {
                // A null library leaves both the name and the license text empty, because the ?.
                // calls pass null to the TextView.
                val item = items[position] as LibraryItem
                holder.libraryName.text = item.library?.libraryName

                holder.licenseText.text = item.library?.license

                // The labels are localized again on every bind and get a trailing colon appended.
                val licenseString = LocalizationManager.localize("legal_information_licence").toString()
                holder.licenseLabel.text = AppUtils.concatStrings(licenseString, ":")

                val componentString = LocalizationManager.localize("legal_information_component").toString()
                holder.componentLabel.text = AppUtils.concatStrings(componentString, ":")
            }

            is LicenseTextHolder -> {
                val item = items[position] as LicensesItem
                holder.text.text = item.text
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Errors reported to this adapter are ignored.
     */
    override fun showError(msg: String?) = Unit

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LibraryItem -> 11
            is LicensesItem -> 12
            else -> super.getItemViewType(position)
        }
    }
}
