package app.cart2

import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * What the entry-removal dialog (DialogClickHandler kind 1) works on: the cart entries to remove
 * (items) and the replacement products to add afterwards (pendingItems).
 */
class CartItemsStore(val items: List<OrderEntry>?, val pendingItems: List<Product?>)
