package eu.galdarex.bgrouplibrary.data.aftersales

import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * One article of an after-sales process and how many of it are returned or complained about.
 */
class AfterSalesEntry(
    val product: Product,
    val quantity: Int,
)
