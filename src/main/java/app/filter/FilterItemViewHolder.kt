/*
 * Holds the views of one filter row and wires its clicks: the whole row selects the bound item,
 * and the check icon clears the selection.
 */
package app.filter

import android.view.View
import android.widget.TextView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import androidx.recyclerview.widget.RecyclerView

class FilterItemViewHolder(
    parentFragment: FilterFragment<*, *>,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val arrowIcon: View = itemView.findViewById(R.id.arrow_icon)
    val checkIcon: View = itemView.findViewById(R.id.clear_button)
    val countView: TextView = itemView.findViewById(R.id.count)
    /**
     * FilterAdapter sets this on each bind, and the listeners read it when clicked.
     */
    var selectedItem: FilterItem? = null

    init {
        itemView.setOnClickListener(FilterClickListener(this, parentFragment, 0))
        checkIcon.setOnClickListener(FilterClickListener(this, parentFragment, 1))
    }
}
