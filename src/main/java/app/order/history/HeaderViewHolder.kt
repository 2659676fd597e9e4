package app.order.history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * A header row (header_item) showing a [HeaderItem]'s key as its title. Taps on the row go to the
 * listener given at construction, if any.
 */
class HeaderViewHolder(view: View, private val listener: HeaderListener?) : RecyclerView.ViewHolder(view) {

    /** Told when a header row is tapped. */
    fun interface HeaderListener {
        fun onHeaderClicked(item: HeaderItem)
    }

    val titleView: TextView = view.findViewById(R.id.title)

    fun bind(item: HeaderItem) {
        titleView.text = item.key
        itemView.isSelected = item.selected
        itemView.setOnClickListener(if (listener == null) null else View.OnClickListener { listener.onHeaderClicked(item) })
    }
}
