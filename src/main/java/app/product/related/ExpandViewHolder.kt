/*
 * Toggles the unit grid between one line and all units. Each direction rotates the expand button
 * over 250 ms and reports the changed range to RecyclerView, and the adapter's expanded flag picks
 * the direction.
 */
package app.product.related

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import java.util.ArrayList

class ExpandViewHolder(
        adapter: MaterialUnitSelectionAdapter,
        val rootView: View
) : MaterialUnitViewHolder(adapter, rootView) {

    fun toggleExpansion(expandButton: AppCompatImageButton): Boolean {
        val expanded = adapter.expanded
        val list = adapter.mData
        val isExpanded: Boolean
        if (!expanded) {
            expandButton.animate().rotation(90f).setDuration(250).start()
            // items that are not shown yet
            val newItems = ArrayList(adapter.allItems - list)
            newItems.removeAll { it is MaterialOptionItem }
            val length = list.size
            list.addAll(newItems)
            adapter.notifyItemRangeInserted(length, newItems.size)
            isExpanded = true
        } else {
            expandButton.animate().rotation(0f).setDuration(250).start()
            val length = list.size
            val spanCount = MaterialUnitSelectionAdapter.spanCountFor(adapter.allItems)
            // keep the first line only
            list.removeAll { adapter.mData.indexOf(it) >= spanCount }
            adapter.notifyItemRangeRemoved(spanCount, length - spanCount)
            isExpanded = false
        }
        return isExpanded
   }
}
