/*
 * Builds the subscription list screen from SubscriptionData and wires the click actions of its
 * rows. populateList turns the standing orders into list items, in order: a space item, one
 * SubscriptionItem per order, a footer, and an add item only when there are no orders. It then
 * hands the list to the adapter that createAdapter supplies. onCreate attaches the details and
 * cancel actions to that adapter after the base setup has run.
 */
package eu.galdarex.berner.activities.subscriptions

import android.os.Bundle
import app.ui.subscription.SubscriptionAdapter as BernerSubscriptionAdapter
import app.ui.subscription.SubscriptionFooterItem
import app.collections2.CollectionUtils
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionData
import app.ui.items.SpaceItem
import app.subscription.SubscriptionAction
import app.subscriptions.list.AddSubscriptionItem
import app.subscriptions.list.SubscriptionAdapter
import app.subscriptions.list.SubscriptionItem

class BernerSubscriptionActivity : SubscriptionActivity() {

    override fun createAdapter(): SubscriptionAdapter {
        return BernerSubscriptionAdapter()
    }

    /**
     * Example: two standing orders give four items (space, two orders, footer); no orders give
     * three (space, expanded footer, add item).
     */
    override fun populateList(subscriptionData: SubscriptionData) {
        val items = mutableListOf<app.ui.items.ListItem>()
        // A null list and an empty list both count as empty here.
        val emptySubscriptions = subscriptionData.standingOrders.isNullOrEmpty()

        items.add(SpaceItem("105"))
        // A null standingOrders adds no rows, and the order of the list is kept.
        subscriptionData.standingOrders?.let { CollectionUtils.toArrayList(it) }?.forEach { items.add(
            SubscriptionItem(
                it
            )
        ) }
        items.add(
            SubscriptionFooterItem(
                "ID_SUBSCRIPTION_FOOTER"
            ).apply {
                expanded = emptySubscriptions
            })
        if (emptySubscriptions) {
            items.add(
                AddSubscriptionItem()
            )
        }
        // A changed item count needs a full reset before the new list is queued
        if (adapter.items.count() != items.count()) {
            adapter.clearItems()
        }
        adapter.enqueueList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each action gets this activity and a code: 0 for details and 1 for cancel.
        adapter.onDetailsClick = SubscriptionAction(
            this,
            0
        )
        adapter.onCancelClick = SubscriptionAction(
            this,
            1
        )
    }

    companion object {
        /** The list position the subscription list starts at: the top. */
        const val DEFAULT_POSITION = 0
    }

}
