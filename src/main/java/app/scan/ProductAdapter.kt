/*
 * Rows are split by item type: ProductListItem positions get view type 301, which inflates
 * product_list_item and binds through ProductViewHolder. Every other type and holder is passed on
 * to MultiTypeAdapter. ProductViewHolder is an inner class, so its click handlers read the
 * adapter's listener when tapped, not when bound.
 */
package app.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.MultiTypeAdapter
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R

/**
 * Scan report list (history, most scanned): scanned products ([ProductListItem]) get product rows,
 * every other item is drawn by the base adapter. Row actions report to [listener].
 */
class ProductAdapter(@JvmField val requestManager: RequestManager) : MultiTypeAdapter() {

    @JvmField
    var listener: ScanItemListener? = null

    override fun getItemViewType(position: Int): Int =
        if (items[position] is ProductListItem) VIEW_TYPE_PRODUCT else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_PRODUCT) {
            ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_list_item, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only positions holding a ProductListItem get VIEW_TYPE_PRODUCT
        // and so a ProductViewHolder.
        if (holder is ProductViewHolder) holder.bind(items[position] as ProductListItem)
        else super.onBindViewHolder(holder, position)
    }

    /**
     * Errors reported by the base adapter are dropped and nothing is shown.
     */
    override fun showError(errorMessage: String?) {
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
        private val subtitle: TextView = view.findViewById(R.id.subtitle)
        private val code: TextView = view.findViewById(R.id.code)
        private val quantity: TextView = view.findViewById(R.id.quantity)
        private val image: eu.galdarex.bgrouplibrary.views.ThumbnailView = view.findViewById(R.id.image)
        private val cart: View = view.findViewById(R.id.cart)

        fun bind(item: ProductListItem) {
            val product = item.product
            title.text = product.title
            subtitle.text = product.subtitle
            code.text = product.code
            quantity.text = item.quantity.toString()
            image.load(requestManager, product.image)
            // The cart button is hidden unless canUseCart and disabled unless isSelectable, so a
            // visible but disabled button takes no taps.
            cart.visibility = if (item.canUseCart) View.VISIBLE else View.GONE
            cart.isEnabled = item.isSelectable
            // Reports the item id, the product and the scanned quantity; a null listener makes the
            // tap do nothing.
            cart.setOnClickListener { listener?.onAddItem(item.id, product, item.quantity) }
            itemView.isEnabled = item.isSelectable
            // isSelectable is checked again here because the click handler is set whether or not
            // the row is enabled.
            itemView.setOnClickListener { if (item.isSelectable) listener?.onProductClick(product) }
        }
    }

    companion object {
        const val VIEW_TYPE_PRODUCT = 301
    }
}
