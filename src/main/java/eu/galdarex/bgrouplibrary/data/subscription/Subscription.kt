package eu.galdarex.bgrouplibrary.data.subscription

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * A subscription (standing order): its code and name, status, delivery interval (number of
 * units), next order date, articles and totals, and whether an e-mail is sent for each order.
 */
data class Subscription(
    val code: String,
    val name: String?,
    val active: Boolean,
    val visualStatus: SubscriptionStatus?,
    val errorStatus: SubscriptionErrorStatus?,
    val interval: Int?,
    val nextOrderDate: String?,
    val totalPriceAsString: String?,
    val entries: List<OrderEntry>?,
    val summaryData: SummaryData?,
    val sendOrderEmail: Boolean?,
    /** Where the orders go; null until one was chosen (the user's default shipping address applies). */
    val deliveryAddress: Address? = null
)
