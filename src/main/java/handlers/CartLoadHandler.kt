package handlers

import androidx.lifecycle.LifecycleOwner
import app.binding.ViewDelegate
import app.cart3.CartResultCallback
import app.checkout.cart.SameDayDeliveryViewModel

/**
 * What a cart load of CommonCartFragment.loadCart works with: the view's lifecycle, the cart view
 * model, the result callback and the progress delegate. loadCart observes the cart itself.
 */
class CartLoadHandler(
    @JvmField val owner: LifecycleOwner?,
    @JvmField val viewModel: SameDayDeliveryViewModel?,
    @JvmField val callback: CartResultCallback?,
    @JvmField val delegate: ViewDelegate?,
)
