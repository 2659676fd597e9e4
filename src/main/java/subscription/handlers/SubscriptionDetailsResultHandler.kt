package subscription.handlers

/**
 * The presenter a subscription details list is given by its screen; the list itself only keeps
 * the reference.
 */
interface SubscriptionDetailsResultHandler
