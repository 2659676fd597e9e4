package eu.galdarex.bgrouplibrary.data.subscription

/**
 * The user's subscriptions.
 */
data class SubscriptionData(val standingOrders: List<Subscription>?)
