/*
 * Builds the same-day delivery article list in the same way as the address list, except that the
 * leading rows from addArticleItems and the first footer are added whatever the count. Each
 * article row is keyed by its index and the activity's class name and is followed by a section
 * header. Only a non-empty list gets the closing footer after its last row, and the adapter
 * receives a copy of the list.
 */
package eu.galdarex.bgrouplibrary.activities.address

import app.cart.ui.ArticleItem
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData

/**
 * Lists the same-day delivery articles; an empty list still shows one info row.
 */
class SameDayArticlesResultHandler(val activity: SameDayDeliveryArticlesActivity) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val articles = p1 as List<ArticleItemData>
        activity.setLoading(true)
        val articlesList = ArrayList<ListItem>()
        activity.addArticleItems(articlesList, false, true)
        activity.addFooterItem(articlesList)
        articles.forEachIndexed { index, model ->
            val key = "${index}_${activity.javaClass.simpleName}"
            articlesList.add(ArticleItem(key, model))
            activity.addSectionHeader(index, articlesList)
            if (index == articles.lastIndex) {
                activity.addFooterItem(articlesList)
            }
        }
        activity.adapter.submitList(articlesList.toList())
    }
}
