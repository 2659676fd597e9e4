/*
 * Routes a dialog result to the host's cart fragment: RETRY clicks its checkout view again, CLOSE
 * refreshes it, and any other result or a missing fragment does nothing.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart

import app.cart3.CartFragmentHolder

import app.ui.common.DialogResult
import app.ui.common.ResultCallback

class CartStateListener(val host: CartFragmentHolder) : ResultCallback {

    override fun onResult(result: DialogResult) {
        val h: CartFragmentHolder = host
        val fragment = h.fragment
        if (result == DialogResult.RETRY) {
            if (fragment != null) {
                val checkout =
                    fragment.checkout
                checkout?.callOnClick()
            }
        } else if (result == DialogResult.CLOSE) {
            if (fragment != null) {
                fragment.refresh()
            }
        }
    }
}
