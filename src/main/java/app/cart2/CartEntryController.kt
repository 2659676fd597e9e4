package app.cart2

import android.view.View
import android.widget.TextView
import app.gift.ValueListener
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import eu.galdarex.bgrouplibrary.views.PriceProgress

/**
 * Price-text callback of the cart's product rows (CartViewUtils): the rows hide the price view and
 * show a loading view while the price loads; once the price text arrives the price view shows, the
 * loading view hides, and the action view shows only for a signed-in user.
 */
class CartEntryController(
    private val priceView: PriceProgress?,
    private val loadingView: View?,
    private val actionView: TextView?,
    private val user: User?
) : ValueListener {

    override fun onValueChanged(str: String?) {
        priceView.visible()
        loadingView.gone()
        actionView?.visibility = if (user != null) View.VISIBLE else View.GONE
    }
}
