package eu.galdarex.bgrouplibrary.data.subscription

/**
 * Why a subscription cannot be ordered: terms not accepted, order value too low, or an invalid
 * cost centre.
 */
enum class SubscriptionErrorStatus {
    TERMS, TOOLOW, INVALIDCOSTCENTER
}
