package app.subscriptions.list

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.subscription.Subscription

/**
 * Every articles row shares one fixed id. Its content changes whenever the subscriptions differ by
 * equality.
 */
class ArticlesItem(
        val subscription: Subscription
): ListItem("ID_SUBSCRIPTION_DETAIL_ARTICLES") {
    /**
     * Called when the articles of the subscription were changed from this row; null ignores it.
     */
    var onItemsModified: (() -> Unit)? = null

    override fun isContentSame(other: ListItem): Boolean {
        return other is ArticlesItem &&
                other.id == id &&
                other.subscription == subscription
    }
}
