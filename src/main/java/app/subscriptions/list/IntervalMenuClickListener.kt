package app.subscriptions.list

import android.view.MenuItem
import android.widget.PopupMenu
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval

/**
 * Delivery interval popup of the subscription info row: each item's id is the interval value, so
 * the picked item is matched back to its interval and sent to the detail screen.
 */
class IntervalMenuClickListener(
    val holder: InfoViewHolder,
    val intervals: List<SubscriptionInterval?>?,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val interval = intervals?.firstOrNull { it != null && (it.interval ?: 0) == item.itemId } ?: return false
        SubscriptionDetailsActivity.updateInterval(holder.adapter.activity, interval)
        return true
    }
}
