package adapter.order.detail

import android.view.View
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.tools.LoadListener

/**
 * Loading view of the order detail while a bookmark is created from the order: success ends the
 * loading state, error is what starts it (BookmarkUtils calls it before the conversion runs).
 */
class OrderBookmarkLoadListener(val activity: OrderDetailActivity) : LoadListener {
    override fun onSuccess() {
        (activity.mViews.loadingView as View).visibility = View.GONE
    }

    override fun onError() {
        (activity.mViews.loadingView as View).visibility = View.VISIBLE
    }
}
