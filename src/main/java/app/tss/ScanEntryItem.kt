/*
 * Wraps a ScanEntryProduct as a list row keyed by its scan entry id, and isSameContent is false
 * for every pair.
 */
package app.tss

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct

class ScanEntryItem(val scanEntryProduct: ScanEntryProduct) : ListItem(scanEntryProduct.scanEntry.id.toString()) {

    override fun isSameContent(other: ListItem): Boolean = false
}
