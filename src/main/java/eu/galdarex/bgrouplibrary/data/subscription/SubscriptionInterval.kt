package eu.galdarex.bgrouplibrary.data.subscription

/**
 * A delivery interval a subscription can have: its number of units and its display text.
 */
data class SubscriptionInterval(val interval: Int?, val intervalString: String?)
