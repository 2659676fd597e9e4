/*
 * Looks up the five views of a bookmark row once at construction, so BookmarkAdapter can bind them
 * without repeated lookups. Taps on the whole row go through a ClickDispatcher that holds the
 * adapter and this holder. The adapter stores the bound BookmarkItem in item and reads
 * adapter.items to place the corners.
 */
package app.bookmarks2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapters.ClickDispatcher
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CutCornerView

class BookmarkViewHolder(
    val adapter: BookmarkAdapter,
    view: View
) : ViewHolder(view) {
    val nameView: TextView = itemView.findViewById<TextView>(R.id.name_view)
    val countView: TextView = this@BookmarkViewHolder.itemView.findViewById<TextView>(R.id.count_view)
    val statusView: TextView = this@BookmarkViewHolder.itemView.findViewById<TextView>(R.id.status_view)
    val priceView: TextView = this@BookmarkViewHolder.itemView.findViewById<TextView>(R.id.price_view)
    val cornerView: CutCornerView = this@BookmarkViewHolder.itemView.findViewById<CutCornerView>(R.id.corner_view)
    var item: BookmarkItem? = null

    init {
        view.setOnClickListener(ClickDispatcher(25, adapter, this))
    }
}
