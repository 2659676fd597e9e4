/*
 * Handles each invoice load result: the refresh spinner stops first, then only a successful result
 * replaces the list. Each invoice in the response body becomes one InvoiceItem, and the empty
 * view's visibility is switched according to whether that list is empty. A failed result leaves
 * the shown list and the empty view as they were.
 */
package eu.galdarex.bgrouplibrary.activities.invoices

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceResponseBody
import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGoneOf
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import invoiceitems.InvoiceItem

/**
 * Shows the loaded invoices; refreshing stops on every outcome.
 */
class InvoiceListResultHandler(val activity: InvoiceListActivity) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>
        (activity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        if (resource.state.success) {
            val invoiceItems = (resource.data as InvoiceResponseBody).invoices.map { InvoiceItem(it) }
            val isEmpty = invoiceItems.isEmpty()
            switchToVisibleOrGoneOf(isEmpty, listOf(activity.binding.emptyView))
            activity.adapter.submitList(invoiceItems as List<ListItem>)
        }
    }
}
