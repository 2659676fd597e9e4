package app.binding

import app.gift.ConfirmCallback
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry

/**
 * What the cart popup of a bookmark entry runs when confirmed: the same entry is added again.
 */
class BookmarkEntryRetryAction(private val delegate: ViewDelegate, private val entry: OrderEntry) : ConfirmCallback {
    override fun onConfirmed() {
        delegate.addToCart(entry)
    }
}
