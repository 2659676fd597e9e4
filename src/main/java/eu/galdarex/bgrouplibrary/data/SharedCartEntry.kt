package eu.galdarex.bgrouplibrary.data

import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * One entry of a shared cart: a product code with its amount, and the product once it is resolved
 * (null until then).
 */
data class SharedCartEntry(val code: String?, val amount: Int, val product: Product? = null)
