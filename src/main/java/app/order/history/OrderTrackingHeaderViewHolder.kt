/*
 * Header row that expands or collapses its delivery's entry rows in the owning adapter's list.
 * onClick flips mItem.expanded, animates the arrow to 90 or 0 degrees, then inserts
 * orderEntryItems directly below the header or removes each of them through removeItem. mItem,
 * viewBinding and orderEntryItems are lateinit and set by OrderTrackingAdapter's bind, which has
 * to run before any click.
 */
package app.order.history

import android.view.View
import android.widget.ImageView
import app.ui.items.ListItem
import app.util2.AppUtils
import androidx.recyclerview.widget.RecyclerView
import databinding.ChildItemBinding

class OrderTrackingHeaderViewHolder(
    val adapter: OrderTrackingAdapter,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {
    lateinit var viewBinding: ChildItemBinding
    lateinit var mItem: OrderTrackingHeaderItem
    lateinit var orderEntryItems: java.util.ArrayList<ListItem>

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val item = mItem
        item.expanded = !item.expanded

        val binding = viewBinding

        val iconView = binding.iconView as ImageView

        val itemView = this.itemView

        if (item.expanded) {
            AppUtils.animateRotation(iconView, 90f)
        } else {
            AppUtils.animateRotation(iconView, 0f)
        }


        itemView.invalidate()

        if (item.expanded) {
            // Insert the entry rows directly below this header
            val items = adapter.items
            val position = items.indexOf(item)
            // If the header is no longer in the list, nothing is inserted.
            if (position >= 0) {
                // Inserting in reverse at the same index keeps the original order: for A, B, C, C
                // goes in first, then B above it, then A.
                for (i in orderEntryItems.size - 1 downTo 0) {
                    val entryItem = orderEntryItems[i]
                    items.add(position + 1, entryItem)
                }

                adapter.notifyItemRangeInserted(position + 1, orderEntryItems.size)
            }
        } else {
            for (entryItem in orderEntryItems) {
                adapter.removeItem(entryItem)
            }
        }
    }
}
