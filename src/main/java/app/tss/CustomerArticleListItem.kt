/*
 * Wraps a CustomerArticleList as a list row keyed by its customer id, and isSameContent returns
 * false for every pair.
 */
package app.tss

import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import app.ui.items.ListItem

class CustomerArticleListItem(val customerArticleList: CustomerArticleList) : ListItem(customerArticleList.customer.id.toString()) {

    override fun isSameContent(other: ListItem): Boolean = false
}
