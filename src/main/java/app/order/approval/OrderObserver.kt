package app.order.approval

import androidx.lifecycle.Observer
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Receives the loaded order detail for the order detail screen: a loaded order becomes the
 * screen's order and its rows are rebuilt; either way the load counts as finished, with the error
 * flag set when nothing came back.
 */
class OrderObserver(private val activity: OrderDetailActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as ResultWrapper<*>?
        val detail = result?.data as OrderHistoryDetail?
        val failed = result == null || !result.state.success || detail == null
        if (!failed && detail != null) {
            activity.orderDetail = detail
            activity.order = detail.order
            activity.updateItems()
        }
        activity.onLoadingFinished(failed)
    }
}
