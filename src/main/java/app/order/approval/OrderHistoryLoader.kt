package app.order.approval

import android.content.Context
import app.ui.common.DialogResult
import app.ui.common.ResultCallback
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Serves the article rows of an order detail: opening an article (through [activity] and
 * [context]) and putting an ordered article into the cart again.
 */
class OrderHistoryLoader(@JvmField val activity: OrderDetailActivity, @JvmField val context: Context) {

    /**
     * Puts the entry's article, with its ordered amount, into the cart. A failed request offers a
     * retry through the callback; a null entry does nothing.
     */
    fun load(entry: OrderHistoryDetail.Entry?, callback: ResultCallback) {
        if (entry == null) return
        val orderEntry = OrderEntry()
        val product = Product()
        product.code = entry.materialNumber
        orderEntry.product = product
        orderEntry.quantity = entry.amountOrdered.toLong()
        OrderRepository2.getInstance(context)
            .submitCartEntries(arrayListOf(orderEntry), activity.mUser, null)
            .observe(activity) { result ->
                if ((result as? ResultWrapper<*>)?.state?.success != true) {
                    callback.onResult(DialogResult.RETRY)
                }
            }
    }
}
