/*
 * Derives product-detail stock, sales-status and variant values from an order entry and cart
 * already in hand, with no lookup. Each property is lazy: it is computed on first read and then
 * kept for this instance. A null entry, cart or product yields null values rather than a failure.
 */
package eu.galdarex.bgrouplibrary.viewmodels.productdetail

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Stock
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import eu.galdarex.bgrouplibrary.extensions.bgroup.getStockAtPointOfServiceNullSafe
import eu.galdarex.bgrouplibrary.extensions.bgroup.getStockNullSafe

class PredefinedStockData(private val orderEntry: OrderEntry?, private val cart: Cart?) {

    val stockAtPointOfService by lazy { orderEntry?.product.getStockAtPointOfServiceNullSafe() }
    private val pointOfService by lazy { cart?.deliveryPointOfService }
    val salesStatus by lazy { orderEntry?.product?.salesStatus }

    val materialStock by lazy {
        MaterialStock().apply {
            stock = orderEntry?.product.getStockNullSafe()
            stockAtPointOfService = orderEntry?.product.getStockAtPointOfServiceNullSafe()
            // The label is needed because inside apply a bare pointOfService names the
            // MaterialStock's own property, which would then be assigned to itself.
            pointOfService = this@PredefinedStockData.pointOfService
        }
    }

    val materialVariantOption by lazy {
        MaterialVariantOption().apply {
            code = orderEntry?.product?.code
        }
    }
}
