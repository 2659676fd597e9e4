/*
 * Extends the multi-type list adapter with two row kinds for the filter screen, FilterItem rows
 * and a search row, each mapped to its own view type and layout. All other items fall back to the
 * base adapter. Both holders receive the parent fragment so their listeners can report back to it.
 * Only filter rows are bound per position here.
 */
package app.filter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.DensityUtils
import app.ui.items.MultiTypeAdapter
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import androidx.recyclerview.widget.RecyclerView

class FilterAdapter(
    val parentFragment: FilterFragment<*, *>
) : MultiTypeAdapter() {
    /**
     * These two constants tie getItemViewType to onCreateViewHolder, so an item type added there
     * needs a matching branch here.
     */
    val searchViewType = 406
    val filterItemViewType = 405

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FilterItem -> filterItemViewType
            is SearchItem -> searchViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            filterItemViewType -> FilterItemViewHolder(
                parentFragment,
                LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
            )
            searchViewType -> SearchViewHolder(
                parentFragment,
                LayoutInflater.from(parent.context).inflate(R.layout.item_filter_search, parent, false)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterItemViewHolder -> {
                val filterItem = items[position] as FilterItem
                holder.selectedItem = filterItem
                // A null selected flag counts as not selected, here and for the check icon below.
                val selected = filterItem.selected == true
                holder.titleView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                holder.titleView.text = filterItem.subtitle
                // Kotlin prints a null count as the text null.
                holder.countView.text = filterItem.count.toString()

                // the arrow is hidden only when the item is neither selected nor expandable
                val hideArrow = !selected && filterItem.expandable != true
                holder.arrowIcon.visibility = if (hideArrow) View.INVISIBLE else View.VISIBLE

                holder.checkIcon.visibility = if (filterItem.selected == true) View.VISIBLE else View.INVISIBLE

                // Indentation grows by 8 dp per level: if dpToPx turns 8 dp into 16 px, a level-2
                // item gets a 32 px title margin and a 48 px arrow margin, one step further in. A
                // null level sets both margins to 0.
                val layoutParams = holder.titleView.layoutParams as ConstraintLayout.LayoutParams
                val padding = DensityUtils.dpToPx(holder.itemView.context, 8.0f).toInt()
                layoutParams.leftMargin = if (filterItem.level != null) filterItem.level * padding else 0

                val layoutParams2 = holder.arrowIcon.layoutParams as ConstraintLayout.LayoutParams
                val padding2 = DensityUtils.dpToPx(holder.itemView.context, 8.0f).toInt()
                layoutParams2.leftMargin = if (filterItem.level != null) (filterItem.level + 1) * padding2 else 0
            }
            // Search holders match neither branch and get no binding here; all other holders go to
            // the base adapter.
            !is SearchViewHolder -> super.onBindViewHolder(holder, position)
        }
    }

    override fun showError(error: String?) {
    }
}
