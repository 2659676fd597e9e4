/*
 * List row for optional subscription details; content matches when ids agree and the subscription
 * and intervals are equal, with two null details counting as equal.
 */
package app.subscriptions.list

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionDetails

class InfoItem(
val details: SubscriptionDetails?
): ListItem(
        "ID_SUBSCRIPTION_DETAIL_INFO"
    ) {

    override fun isContentSame(other: ListItem): Boolean {
        return other is InfoItem &&
                other.id == id &&
                other.details?.subscription == details?.subscription &&
                other.details?.intervals == details?.intervals
    }
}
