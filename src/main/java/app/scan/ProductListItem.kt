package app.scan

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.ScanProduct

/**
 * One scanned product row of the scan report lists (history, most scanned), keyed by [key].
 * [isSelectable] is true while online; only then can the row be opened or added.
 */
class ProductListItem(
    key: String,
    @JvmField val product: ScanProduct,
    @JvmField val quantity: Int,
    @JvmField val cartAdded: Boolean,
    @JvmField val scanFailed: Boolean,
    @JvmField val canUseCart: Boolean,
    @JvmField var isSelectable: Boolean
) : ListItem(key) {

    override fun isContentSame(other: ListItem?): Boolean {
        if (other !is ProductListItem) return false
        return product == other.product && quantity == other.quantity && cartAdded == other.cartAdded &&
            scanFailed == other.scanFailed && canUseCart == other.canUseCart && isSelectable == other.isSelectable
    }
}
