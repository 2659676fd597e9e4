package eu.galdarex.bgrouplibrary.viewmodels.order.cart

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData

/**
 * One article in the same-day delivery article list: its stock at the chosen address and the
 * cart it belongs to.
 */
data class ArticleItemData(
    val sameDayDeliveryStockData: SameDayDeliveryStockData?,
    val cart: Cart?
)
