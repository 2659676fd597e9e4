package app.checkout.entry

import android.view.View
import app.loading.LoadingStateBinder
import app.ui.cart.SuccessorViewHolder
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product

/**
 * Successor row of a cart entry: asks the entry's listener to replace the entry by the successor
 * product, the successor row showing the loading state. Without a listener the click is ignored.
 */
class SuccessorClickListener(
    val holder: CartEntryViewHolder,
    val product: Product,
    val entry: OrderEntry,
    val productHolder: SuccessorViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = holder.listener
        if (listener != null) {
            listener.replaceSuccessor(product, entry, LoadingStateBinder(productHolder))
        }
    }
}
