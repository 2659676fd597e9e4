package app.scan

import eu.galdarex.bgrouplibrary.data.db.ScanProduct

/**
 * Row actions of the scan report lists (history and most scanned): remove an entry by its key,
 * add or change the amount of a scanned product, and open a product.
 */
interface ScanItemListener {
    fun onRemove(key: String)

    fun onAddItem(key: String, product: ScanProduct, quantity: Int)

    fun onProductClick(product: ScanProduct)
}
