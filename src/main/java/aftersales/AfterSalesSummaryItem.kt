/*
 * Wraps an after-sales entry as a list item keyed by its product's materialId; rows count as
 * unchanged while quantity matches.
 */
package aftersales

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.aftersales.AfterSalesEntry

class AfterSalesSummaryItem(val entry: AfterSalesEntry) :
    ListItem(entry.product.materialId) {
    override fun isSameContent(other: ListItem?): Boolean {
        return other is AfterSalesSummaryItem &&
                entry.quantity == other.entry.quantity
    }
}
