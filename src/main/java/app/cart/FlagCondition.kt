/*
 * Computes the checkout view model's derived flags for its lazies. Kind 0 returns the cart-empty
 * state once the model is ready, and before that returns true if the user is anonymous, the cart
 * is empty or data is loading. Any other kind treats a missing user as anonymous.
 */
package app.cart

import com.calvitro.mobile.lib.commerce.data.user.Principal

internal class FlagCondition(
    private val viewModel: CheckoutViewModel,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> if (viewModel.isReady) {
                viewModel.isCartEmpty
            } else {
                val anonymous = viewModel.isAnonymous.value as Boolean
                val cartEmpty = viewModel.isCartEmpty
                anonymous || cartEmpty || viewModel.isLoading
            }

            else -> {
                val principal: Principal? = viewModel.user
                if (principal != null) principal.isAnonymous() else true
            }
        }
    }
}
