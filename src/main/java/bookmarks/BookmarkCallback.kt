package bookmarks

import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.LoadListener
import progress.ProgressHelper

/**
 * Follows the cart's "save as bookmark list" request: BookmarkUtils reports the start as onError
 * (the cart's progress shows) and the end as onSuccess (it hides). [kind] names the screen that
 * asked (20: the cart).
 */
class BookmarkCallback(val fragment: CartFragment, val kind: Int) : LoadListener {
    override fun onSuccess() = ProgressHelper.setProgressVisible(fragment, false)

    override fun onError() = ProgressHelper.setProgressVisible(fragment, true)
}
