/*
 * Wraps a Subscription as a list item keyed by its code. That code must be non-null, or
 * construction throws.
 */
package app.subscriptions.list

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.subscription.Subscription

class SubscriptionItem(data: Subscription) : ListItem(data.code!!) {

    val subscription = data

    override fun isSameItem(other: ListItem): Boolean {
        return other is SubscriptionItem && other.id == id && other.subscription == subscription
    }
}
