/*
 * Routes a pull-to-refresh gesture to one screen's reload method, chosen by the integer kind given
 * at construction. The caller must pair kind with a matching target, since kind decides the type
 * that target is cast to.
 */
package app.pickup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkEditActivity
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionDetailsActivity
import eu.galdarex.bgrouplibrary.fragments.chemical.ChemicalListFragment
import eu.galdarex.bgrouplibrary.fragments.scanreport.ScannerQueueFragment

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class ActivityRefreshListener(val target: Any?, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Each cast uses as, so a null target or a target of another type throws instead of
        // refreshing.
        when (kind) {
            2 -> {
                val activity = target as BookmarkEditActivity
                activity.observeBookmarkData()
            }
            3 -> {
                val fragment = target as ChemicalListFragment
                // This branch reloads through a companion function that takes the fragment, not
                // through an instance method.
                ChemicalListFragment.onRefreshRequested(fragment)
            }
            8 -> {
                val activity = target as InvoiceListActivity
                activity.loadInvoices()
            }
            14 -> {
                val orderListActivity = target as OrderListActivity
                orderListActivity.loadOrders(false)
            }
            15 -> {
                val fragment = target as ScannerQueueFragment
                fragment.synchronize()
            }
            25 -> {
                val activity = target as SubscriptionActivity
                activity.loadSubscriptionData()
            }
            else -> {
                // Every unmatched kind, such as 0 or 99, lands here, so its target is treated as a
                // subscription-details screen.
                val activity = target as SubscriptionDetailsActivity
                activity.loadDetails()
            }
        }
    }
}
