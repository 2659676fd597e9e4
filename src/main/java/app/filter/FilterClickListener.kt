/*
 * Turns a click on a filter row into a selection call on the fragment: mode 0 reports the row's
 * bound item, and any other mode reports null to clear it.
 */
package app.filter

import android.view.View
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment

class FilterClickListener : View.OnClickListener {
    val fragment: FilterFragment<*, *>
    val type: Int
    val holder: FilterItemViewHolder

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The item is read at click time, so a recycled holder reports what it was last
                // bound to; before any bind, neither mode fires.
                val selectedItem = holder.selectedItem
                if (selectedItem != null) {
                    fragment.fireSelection(selectedItem)
                }
            }
            else -> {
                if (holder.selectedItem != null) {
                    fragment.fireSelection(null)
                }
            }
        }
    }

    public constructor(holder: FilterItemViewHolder, fragment: FilterFragment<*, *>, type: Int) {
        this.holder = holder
        this.fragment = fragment
        this.type = type
    }
}
