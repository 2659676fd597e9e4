/*
 * List entry for a text label; it matches only another TextItem with an equal id.
 */
package app.product.related

import app.ui.items.ListItem

class TextItem(val label: String) : ListItem(label) {
    override fun isSameItem(other: ListItem): Boolean {
        return other is TextItem && id == other.id
    }
}
