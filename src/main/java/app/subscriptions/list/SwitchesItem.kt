/*
 * Switches row for a subscription; content counts as the same when the ids and switchOn agree,
 * whatever the subscription holds.
 */
package app.subscriptions.list

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.subscription.Subscription

class SwitchesItem(
        val subscription: Subscription,
        val switchOn: Boolean
): ListItem("ID_SUBSCRIPTION_DETAIL_SWITCHES") {
    override fun isContentSame(other: ListItem): Boolean {
        return other is SwitchesItem &&
                other.id == id &&
                other.switchOn == switchOn
    }
}
