package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * Input of the availability checks: the product whose stock is judged and whether the check
 * should proceed at all (shouldProced false gives no status).
 */
data class AvailabilityDTO(
    val shouldProced: Boolean,
    val product: Product?
)
