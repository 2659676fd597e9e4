/*
 * Handles the after-sales footer clicks for the order shown in the footer state's activity. Kind 0
 * opens the create-bookmark dialog for the whole order, kinds 1 and 2 start the returns and
 * complaint flows, and any other kind starts the repair flow. The three after-sales branches
 * differ only in the AfterSalesType they pass.
 */
package adapter.order.detail

import android.view.View
import app.aftersales.AfterSalesType
import app.cart2.TrackingMappers

import com.calvitro.mobile.lib.http.utils.AppUtils
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository
import eu.galdarex.bgrouplibrary.tools.BookmarkUtils

class AfterSalesClickListener(
    val footer: DetailFooterItem,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = footer.footerState.activity
                activity.getContainerId()
                val containerId = R.id.activity_base_container
                val containerView = activity.findViewById<View>(containerId)
                val user = activity.currentUser
                val order = activity.orderDetail
                val entries = order.entries
                val handler = OrderBookmarkLoadListener(activity)
                val list = ArrayList<BookmarkRepository.MoreAddAllEntry>()
                // Each order entry becomes one bookmark entry with its material number, ordered
                // amount and a product mapped from the entry; an order with no entries still opens
                // the dialog, with an empty list.
                for (entry in entries) {
                    val materialNumber = entry.materialNumber
                    val amountOrdered = entry.amountOrdered
                    val product = TrackingMappers.orderEntryToProduct(entry)
                    val moreAddAllEntry = BookmarkRepository.MoreAddAllEntry(materialNumber, amountOrdered, product)
                    list.add(moreAddAllEntry)
                }
                BookmarkUtils.showCreateBookmarkDialog(
                    activity,
                    activity,
                    containerView,
                    user,
                    list,
                    handler
                )
            }

            1 -> {
                val activity = footer.footerState.activity
                val returns = AfterSalesType.RETOURE
                val order = activity.orderDetail
                val orderNumber = order.order.orderNumber
                // The intent carries the after-sales type and order number and is started with the
                // activity's animated transition.
                val intent = AppUtils.createAfterSalesIntent(activity, returns, orderNumber)
                activity.startActivityAnimated(intent)
            }

            2 -> {
                val activity = footer.footerState.activity
                val returns = AfterSalesType.COMPLAINT
                val order = activity.orderDetail
                val orderNumber = order.order.orderNumber
                val intent = AppUtils.createAfterSalesIntent(activity, returns, orderNumber)
                activity.startActivityAnimated(intent)
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here and opens a repair request for the
                // order.
                val activity = footer.footerState.activity
                val returns = AfterSalesType.REPAIR
                val order = activity.orderDetail
                val orderNumber = order.order.orderNumber
                val intent = AppUtils.createAfterSalesIntent(activity, returns, orderNumber)
                activity.startActivityAnimated(intent)
            }
        }
    }
}
