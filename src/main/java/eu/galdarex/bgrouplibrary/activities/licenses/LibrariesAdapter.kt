/*
 * Renders a list that mixes library entries and licence text blocks, on top of GenericAdapter.
 * getItemViewType maps each entry in mData to LIBRARY_ITEM or LICENSES_ITEM, onCreateViewHolder
 * inflates the matching layout for that type, and onBindViewHolder casts the entry at the position
 * back to its item class. Any other item or holder falls through to the GenericAdapter
 * implementation at each step, so these three overrides must stay in agreement when a type is
 * added.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter
import eu.galdarex.bgrouplibrary.adapter.generic.Owner
import eu.galdarex.bgrouplibrary.extensions.android.layoutInflater

class LibrariesAdapter(
        owner: Owner
) : GenericAdapter(owner) {

    /**
     * Button callbacks from GenericAdapter are ignored in this list.
     */
    override fun onButtonClicked(id: String) {
        // ignored
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                LIBRARY_ITEM -> {
                    val view = parent.context.layoutInflater().inflate(R.layout.got_list_item_licenses, parent, false)
                    LibraryItemItemViewHolder(view)
                }
                LICENSES_ITEM -> {
                    val view = parent.context.layoutInflater().inflate(R.layout.got_item_license_text, parent, false)
                    LicensesItemViewHolder(view)
                }
                else -> super.onCreateViewHolder(parent, viewType)
            }


    /**
     * Dispatch here is by holder class, not view type; each cast holds only because
     * getItemViewType picked that holder from the same mData entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LibraryItemItemViewHolder -> {
                holder.bind(mData[position] as LibraryItem)
            }
            is LicensesItemViewHolder -> {
                holder.bind(mData[position] as LicensesItem)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            mData[position] is LibraryItem -> LIBRARY_ITEM
            mData[position] is LicensesItem -> LICENSES_ITEM
            else -> super.getItemViewType(position)
        }
    }
}
