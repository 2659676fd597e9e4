package proceed

import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.CartResultHandler
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import observers.ChangeListener

/**
 * Runs once the unavailable cart entries are removed: adds their replacement products to the
 * user's cart, then proceeds (onProceed) on success or runs onError.
 */
class CartProceedWithItems(
    private val fragment: CartFragment,
    private val items: List<*>,
    private val user: User,
    private val onProceed: () -> Unit,
    private val onError: () -> Any?,
) : () -> Unit {

    override fun invoke() {
        val codes = items
            .filterIsInstance<Product>()
            .mapNotNull { it.code }
            .filter { it.isNotBlank() }
        DefaultCartEntryController(fragment.requireContext(), null)
            .onAdded(user, codes)
            .observe(fragment, ChangeListener(19, CartResultHandler(onProceed) { onError() }))
    }
}
