/*
 * Splits list positions between two row kinds. Positions holding a QueueItem get view type 300 and
 * a QueueViewHolder inflated from item_scanner_queue. All other positions go to MultiTypeAdapter
 * for their type, creation and binding. The three overrides must agree on that split, because
 * binding casts by holder class. Row taps and the two bulk button strings from showError go to the
 * shared listener, which is read at tap time. It can therefore be set after binding, and while it
 * is null taps do nothing.
 */
package app.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.MultiTypeAdapter
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R

/**
 * Offline scan queue list: queue entries ([QueueItem]) get their own rows, every other item is
 * drawn by the base adapter. Row buttons report to [listener].
 */
class QueueAdapter(@JvmField val requestManager: RequestManager) : MultiTypeAdapter() {

    @JvmField
    var listener: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int =
        if (items[position] is QueueItem) VIEW_TYPE_QUEUE else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_QUEUE) {
            QueueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scanner_queue, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only type 300, which is given for QueueItem positions, creates a
        // QueueViewHolder.
        if (holder is QueueViewHolder) holder.bind(items[position] as QueueItem)
        else super.onBindViewHolder(holder, position)
    }

    /** A button row's tap (Holders.ItemViewHolder hands on the row's id). */
    override fun showError(errorMessage: String?) {
        // Only the two button strings act; any other value, null included, does nothing.
        when (errorMessage) {
            "button_add_all_to_cart" -> listener?.addAllToCart()
            "button_add_all_to_inventory" -> listener?.addAllToInventoryList()
        }
    }

    inner class QueueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvTitle)
        private val subtitle: TextView = view.findViewById(R.id.tvSubtitle)
        private val amount: TextView = view.findViewById(R.id.tvAmount)
        private val icon: eu.galdarex.bgrouplibrary.views.ThumbnailView = view.findViewById(R.id.ivIcon)
        private val addToCart: View = view.findViewById(R.id.ivAddtoCart)
        private val delete: View = view.findViewById(R.id.ivDelete)
        private val overlay: View = view.findViewById(R.id.loadingOverlay)

        fun bind(item: QueueItem) {
            val product = item.entry.product
            title.text = product?.title ?: item.entry.entry.code
            subtitle.text = product?.subtitle
            amount.text = item.entry.entry.quantity.toString()
            icon.load(requestManager, product?.image)
            // While the entry is synchronized its row is covered and its buttons do nothing.
            overlay.visibility = if (item.pending) View.VISIBLE else View.GONE
            // Example: enabled true and pending false let the cart button work, while pending true
            // disables it whatever enabled says.
            val active = item.enabled && !item.pending
            addToCart.visibility = if (item.canUseCart) View.VISIBLE else View.GONE
            addToCart.isEnabled = active
            // Delete ignores enabled, so it stays usable offline unless the entry is pending.
            delete.isEnabled = !item.pending
            // Set on every bind because holders are reused; each lambda sends the entry bound
            // here, not an earlier one.
            addToCart.setOnClickListener { listener?.addItemToCart(item.entry) }
            delete.setOnClickListener { listener?.removeItemFromQueue(item.entry) }
        }
    }

    companion object {
        const val VIEW_TYPE_QUEUE = 300
    }
}
