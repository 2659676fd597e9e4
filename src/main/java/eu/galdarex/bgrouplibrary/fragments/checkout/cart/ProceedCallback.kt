/*
 * A no-argument callback that hides the cart fragment's progress indicator and then proceeds with
 * the stored view and user.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import android.view.View

import com.calvitro.mobile.lib.commerce.data.user.User

import kotlin.jvm.functions.Function0

open class ProceedCallback(
        protected var cartFragment: CartFragment,
        private val view: View?,
        private val user: User?
) : Function0<Unit> {

    override fun invoke() {
        cartFragment.hideProgressIndicator()
        // The view must be non-null here.
        cartFragment.proceedWithCart(view!!, user)
    }
}
