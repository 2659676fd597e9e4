package eu.galdarex.bgrouplibrary.activities.order.detail

import android.view.View

/**
 * Views of the order detail screen, filled in by OrderDetailActivity.onCreate after the layout is
 * set: the list, its refresh layout, the app bar and the error and loading views. kind and flag
 * tell the screens using this holder apart.
 */
class OrderDetailViews(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var recyclerView: View? = null
    @JvmField var swipeRefresh: View? = null
    @JvmField var appBar: View? = null
    @JvmField var errorView: View? = null
    @JvmField var loadingView: View? = null
}
