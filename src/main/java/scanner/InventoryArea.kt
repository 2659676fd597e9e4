package scanner

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import app.inventory.ProductList
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Fills the scanner's inventory area (a vertical LinearLayout) with the products scanned so far:
 * one line per product (its name, else its code) and a delete line. A tap on a product line opens
 * the scanned list (onOpen), the delete line clears it (onClear).
 */
class InventoryArea(
    private val area: LinearLayout?,
    private val onOpen: () -> Unit,
    private val products: ProductList,
    private val onClear: () -> Unit
) {
    fun bind() {
        val area = area ?: return
        area.removeAllViews()
        for (product in products.products.orEmpty()) {
            area.addView(TextView(area.context).apply {
                text = product.name ?: product.code
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setOnClickListener { onOpen() }
            })
        }
        area.addView(TextView(area.context).apply {
            text = LocalizationManager.localize("inventory_scan_delete").toString()
            setOnClickListener { onClear() }
        })
    }
}
