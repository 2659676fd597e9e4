package app.binding

import android.view.View
import app.gift.ConfirmCallback
import app.bookmarks.detail.OrderEntryItem
import app.common2.CommonUtils
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.ActivityNavigator
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Result of adding one bookmark entry to the cart (not a gift popup): the entry row is refreshed in both outcomes;
 * success shows the cart modification popup, a failure (or null result) the network error.
 */
class BookmarkEntryCartResult(
    val activity: BookmarkDetailActivity,
    val entry: OrderEntry,
    val action: ConfirmCallback
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val result = p0 as ResultWrapper<*>?
        activity.adapter.replaceItem(OrderEntryItem(entry, false))
        if (result != null && result.state.success) {
            val modification = result.data as CartModification
            ActivityNavigator.showCartModificationPopup(activity, activity.currentUser, modification,
                    action, false, activity.findViewById<View>(R.id.app_bar_layout))
            AnalyticsTracker.trackCartModification(modification)
        } else {
            CommonUtils.showMessage(activity, LocalizationManager.localized("common_network_error").toString(),
                    null, null)
        }
    }
}
