package approvalcallbacks

import android.view.View
import app.gift.DetailsView
import app.order.approval.OrderApprovalCallbacks
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * The approval screen's callbacks for its entry rows and its gifts row: while the gifts load the
 * screen's loading view shows, and it hides again once they are shown or failed.
 */
class MultiTypeCallbacks(val activity: OrderDetailApprovalActivity) : OrderApprovalCallbacks, DetailsView {

    override fun showLoading() {
        (activity.mViews.loadingView as View?)?.visibility = View.VISIBLE
    }

    override fun showContent() {
        (activity.mViews.loadingView as View?)?.visibility = View.GONE
    }

    override fun showError() {
        (activity.mViews.loadingView as View?)?.visibility = View.GONE
    }
}
