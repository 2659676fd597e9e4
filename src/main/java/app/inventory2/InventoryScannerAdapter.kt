/*
 * Extends MultiTypeAdapter with a product row for InventoryScannerDetailItem entries, leaving
 * other rows to the superclass. getItemViewType marks those items with productViewType, and
 * onCreateViewHolder inflates the product layout into a BaseViewHolder for that type.
 * onBindViewHolder fills that holder with thumbnail, code, title and inventory amount, then wires
 * the amount listener and the image click.
 */
package app.inventory2

import app.ui.items.ItemHost
import app.ui.items.MultiTypeAdapter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView
import eu.galdarex.bgrouplibrary.views.ThumbnailView

import app.callbacks3.SwitchedSupplier
import app.common.StringViewUtils

class InventoryScannerAdapter(host: ItemHost, requestManager: RequestManager) :
    MultiTypeAdapter(host) {
    val requestManager: RequestManager
    /**
     * Must differ from any view type the superclass returns, since onCreateViewHolder decides by
     * equality alone.
     */
    val productViewType: Int = 401

    init {
        this.requestManager = requestManager
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is InventoryScannerDetailItem) productViewType else super.getItemViewType(
            position
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            // Any BaseViewHolder is treated as a product row; the cast throws if the item at that
            // position is another type.
            val item = items[position] as InventoryScannerDetailItem
            val product2 = item.product
            // A null product skips all binding, leaving the holder's views as they were.
            if (product2 != null) {
                val inventoryIndex = product2.inventoryIndex
                (holder.thumbnail.value as ThumbnailView).loadImage(
                    requestManager,
                    product2.firstImage
                )
                (holder.code.value as TextView).text = product2.code
                (holder.title.value as TextView).text = product2.title
                (holder.amountView.value as CartAmountButtonView).setAmount(
                    product2.inventoryAmount,
                    false,
                    true
                )
                (holder.amountView.value as CartAmountButtonView).setListener(
                    InventoryAmountListener(
                        item,
                        inventoryIndex
                    )
                )
                // The click builds a SwitchedSupplier from the item and its inventory index as a
                // Long and invokes it at once.
                AppUtils.setClickListener(holder.image.value as ImageView) { SwitchedSupplier(item, inventoryIndex.toLong()).invoke() }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == productViewType) BaseViewHolder(
            StringViewUtils.inflateChecked(
                parent,
                R.layout.item_inventory_scanner_product,
                parent,
                false,
                "inflate(...)"
            )
        ) else super.onCreateViewHolder(parent, viewType)
    }

    override fun showError(errorMessage: String?) {
    }
}
