/*
 * Wraps a CmDocument as a list item keyed by its code, with an empty key when the code is null;
 * two items count as the same only when their documents are equal.
 */
package adapters

import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import app.ui.items.ListItem

class CmDocumentItem(card: CmDocument) : ListItem(card.code ?: "") {
    val document = card
    override fun isSameItem(item: ListItem): Boolean {
        if (item is CmDocumentItem) {
            if (document == item.document) {
                return true
            }
        }
        return false
    }
}
