/*
 * Lets the Stock fields be given through the constructor and adds the related product.
 */
package com.calvitro.mobile.lib.commerce.data.order

import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.Stock

class SameDayDeliveryStockData(
    stockLevelStatus: String?,
    stockLevel: Long?,
    val productData: Product?
) : Stock() {
    /**
     * Runs after the no-argument Stock constructor, so these setters fill in the values.
     */
    init {
        setStockLevelStatus(stockLevelStatus)
        setStockLevel(stockLevel)
    }
}
