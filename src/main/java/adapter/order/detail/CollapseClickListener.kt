package adapter.order.detail

import android.view.View
import app.ui.items.ListItem

/**
 * Opens or closes the collapsible part of the order detail info: a checked (closed) item keeps
 * its rows out of the list, an unchecked (open) one shows them just above the toggle row.
 */
class CollapseClickListener(private val holder: CollapsibleItemHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = holder.collapseItem
        item.checked = !item.checked
        holder.updateLabel()
        val rows = (item.items ?: ArrayList<Any>()).filterIsInstance<ListItem>()
        val list = ArrayList<ListItem>(holder.adapter.items)
        list.removeAll(rows.toSet())
        if (!item.checked) {
            list.addAll(list.indexOf(item).coerceAtLeast(0), rows)
        }
        holder.adapter.submitList(list)
    }
}
