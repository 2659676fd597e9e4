package app.format

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.data.subscription.Subscription
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionErrorStatus
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionStatus
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Texts, colours and icons of a subscription's state (its visual status and, if set, its error
 * status), shared by the subscription list and detail rows. A null subscription or status counts
 * as incomplete.
 */
object SubscriptionTextUtils {

    /** The interval of the list whose number is interval; null if none matches. */
    @JvmStatic
    fun findInterval(intervals: List<SubscriptionInterval>?, interval: Int?): SubscriptionInterval? =
        intervals?.firstOrNull { it.interval == interval }

    @JvmStatic
    fun statusText(subscription: Subscription?): String = LocalizationManager.localize(
        when (subscription?.visualStatus) {
            SubscriptionStatus.ACTIVE -> "subscription_status_active"
            SubscriptionStatus.PAUSED -> "subscription_status_paused"
            else -> "subscription_status_incomplete"
        }
    ).toString()

    /** Empty without an error status. */
    @JvmStatic
    fun errorStatusText(subscription: Subscription?): String = when (subscription?.errorStatus) {
        SubscriptionErrorStatus.TOOLOW -> LocalizationManager.localize("subscription_error_status_toolow").toString()
        SubscriptionErrorStatus.INVALIDCOSTCENTER -> LocalizationManager.localize("subscription_error_status_invalidcostcenter").toString()
        SubscriptionErrorStatus.TERMS -> LocalizationManager.localize("subscription_error_status_terms").toString()
        else -> ""
    }

    /** An error status shows in red whatever the visual status. */
    @JvmStatic
    fun colorResForStatus(subscription: Subscription?): Int = when {
        subscription?.errorStatus != null -> R.color.statusRed
        subscription?.visualStatus == SubscriptionStatus.ACTIVE -> R.color.green
        subscription?.visualStatus == SubscriptionStatus.PAUSED -> R.color.warningStatusColor
        else -> R.color.statusRed
    }

    @JvmStatic
    fun iconForStatus(subscription: Subscription?): Int = when {
        subscription?.errorStatus != null -> R.drawable.ic_warning_24
        subscription?.visualStatus == SubscriptionStatus.ACTIVE -> R.drawable.ic_check
        subscription?.visualStatus == SubscriptionStatus.PAUSED -> R.drawable.icon_pause_stroke
        else -> R.drawable.ic_warning_24
    }
}
