package eu.galdarex.bgrouplibrary.data.subscription

/**
 * The subscription info page's content (title and text).
 */
data class SubscriptionInfoPage(val title: String?, val text: String?)
