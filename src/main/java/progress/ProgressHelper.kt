package progress

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment

/**
 * Shows the cart's progress indicator while at least one of its background loads runs; the
 * fragment counts them in progressIndicatorVisible.
 */
object ProgressHelper {

    @JvmStatic
    fun setProgressVisible(fragment: CartFragment, visible: Boolean) {
        if (visible) {
            if (fragment.progressIndicatorVisible++ == 0) {
                fragment.showProgressIndicator()
            }
        } else if (fragment.progressIndicatorVisible > 0) {
            if (--fragment.progressIndicatorVisible == 0) {
                fragment.hideProgressIndicator()
            }
        }
    }
}
