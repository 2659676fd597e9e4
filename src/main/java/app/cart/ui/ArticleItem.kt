/*
 * Wraps ArticleItemData as a list item whose content never compares equal, so each update rebinds
 * it.
 */
package app.cart.ui

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData

class ArticleItem(id: String, val item: ArticleItemData) : ListItem(id) {

    override fun isContentSame(newItem: ListItem): Boolean = false

}
