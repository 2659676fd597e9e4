/*
 * List entry built from a related set's target; it matches only another RelatedSetItem with an
 * equal id.
 */
package app.product.related

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.product.data.RelatedSet

class RelatedSetItem(val relatedSet: RelatedSet) : ListItem(relatedSet.target) {
    override fun isSameItem(other: ListItem): Boolean {
        return other is RelatedSetItem && id == other.id
    }
}
