package app.order.history

import android.view.View
import app.util2.AppUtils

/**
 * The tracking button of a delivery header: opens the delivery's tracking link.
 */
class TrackingLinkClickListener(private val holder: OrderTrackingHeaderViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.openUrl(view.context, holder.mItem.trackingLink)
    }
}
