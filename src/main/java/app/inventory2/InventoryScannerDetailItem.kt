/*
 * Represents one inventory product row and decides when two rows count as the same item.
 */
package app.inventory2

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.tools.ResponseType

class InventoryScannerDetailItem(val product: Product?, val listener: ResponseType) :
    ListItem("111") {
    /**
     * True only for two InventoryScannerDetailItems whose products agree on code, inventoryIndex
     * and inventoryAmount, and two null products match. Example: an amount change from 2 to 3
     * yields false.
     */
    override fun isSameItem(model: ListItem): Boolean {
        if (this.viewType != model.viewType || model !is InventoryScannerDetailItem || this.product?.code != model.product?.code || this.product?.inventoryIndex != model.product?.inventoryIndex || this.product?.inventoryAmount != model.product?.inventoryAmount) {
            return false
        }
        return true
    }
}

/** The view type of a row follows from the item's class (see MultiTypeAdapter.getItemViewType). */
private val ListItem.viewType: Class<*>
    get() = javaClass
