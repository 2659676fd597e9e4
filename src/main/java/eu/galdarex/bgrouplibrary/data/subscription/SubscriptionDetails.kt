package eu.galdarex.bgrouplibrary.data.subscription

/**
 * A subscription together with the delivery intervals it can be changed to.
 */
data class SubscriptionDetails(val subscription: Subscription?, val intervals: List<SubscriptionInterval>?)
