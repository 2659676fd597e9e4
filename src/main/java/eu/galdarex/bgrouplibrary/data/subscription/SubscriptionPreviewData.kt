package eu.galdarex.bgrouplibrary.data.subscription

/**
 * The dashboard tile's summary of the user's subscriptions: how many, and the next order date.
 */
data class SubscriptionPreviewData(val subscriptionCount: Int, val formattedNextOrderDate: String?)
