package eu.galdarex.bgrouplibrary.viewmodels.order.cart

import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData

/**
 * Stock of the cart's articles at one same-day delivery address: whether it has stock, how many
 * articles are in stock (availableArticles) of all articles (sumArticles), and the stock entries.
 */
data class StockData(
    val inStock: Boolean,
    val availableArticles: Int,
    val sumArticles: Int,
    val products: List<SameDayDeliveryStockData?>
)
