package eu.galdarex.bgrouplibrary.viewmodels.order.cart

import com.calvitro.mobile.lib.commerce.data.user.Address

/**
 * One same-day delivery address in the address list, with the stock the cart's articles have
 * there.
 */
data class AddressItemData(
    val address: Address?,
    val stockData: StockData?
)
