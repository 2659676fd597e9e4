package eu.galdarex.bgrouplibrary.activities.subscription

import eu.galdarex.bgrouplibrary.data.subscription.Subscription

/** A subscription switch change waiting for confirmation: the new state and its subscription. */
data class SubscriptionActionToken(val state: Boolean, val subscription: Subscription)
