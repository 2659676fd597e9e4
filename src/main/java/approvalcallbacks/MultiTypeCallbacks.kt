package approvalcallbacks

import android.view.View
import androidx.lifecycle.LiveData
import app.checkout.entry.StartStopCallback
import app.gift.DetailsView
import app.order.approval.OrderApprovalCallbacks
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController

/**
 * The approval screen's callbacks for its entry rows and its gifts row. Changes made on an entry
 * row go to the order through the screen's entry controller (addressSelector), and the order is
 * loaded again once the change is done. While the gifts load the screen's loading view shows.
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

    private fun reloadWhenDone(change: LiveData<AbstractCartEntryController.Callback>?) {
        change?.observe(activity) { activity.loadOrderFromIntent() }
    }

    override fun onEntryAmountChanged(e: OrderEntry, qty: Long) {
        reloadWhenDone(activity.addressSelector?.onAmountChanged(e, qty))
    }

    override fun onEntryCommentChanged(e: OrderEntry, comment: String) {
        reloadWhenDone(activity.addressSelector?.onCommentChanged(e, comment))
    }

    override fun onEntryRemoved(e: OrderEntry) {
        reloadWhenDone(activity.addressSelector?.onRemoved(e))
    }

    override fun onEntryVariantChanged(e: OrderEntry, option: MaterialVariantOption) {
        reloadWhenDone(activity.addressSelector?.onMaterialChanged(e, option))
    }

    /** Cost centers are not edited while an order is approved. */
    override fun onCostCenterEditClicked(e: OrderEntry) {}

    override fun onSuccessorClicked(p: Product) {}

    /** Subscriptions are not paused from the approval screen. */
    override fun onPauseButtonClicked(e: OrderEntry) {}

    override fun replaceSuccessor(p: Product, e: OrderEntry, c: StartStopCallback) {}

    override fun setLastFocused(v: Int) {}
}
