package eu.galdarex.bgrouplibrary.data.subscription

/**
 * How a subscription (standing order) is shown: running, paused or not yet complete.
 */
enum class SubscriptionStatus {
    ACTIVE, PAUSED, INCOMPLETE
}
