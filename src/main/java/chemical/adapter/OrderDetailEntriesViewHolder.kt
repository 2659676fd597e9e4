package chemical.adapter

import android.view.View
import invoiceitems.InvoiceItem

/**
 * Click listener of an invoice row's buttons. Built as (item, holder) it opens the invoice's
 * order, as (holder, item) it fetches the invoice; both go to the adapter's itemCallback.
 */
class OrderDetailEntriesViewHolder private constructor(
    private val item: InvoiceItem,
    private val holder: InvoiceViewHolder,
    private val openOrder: Boolean
) : View.OnClickListener {

    constructor(item: InvoiceItem, holder: InvoiceViewHolder) : this(item, holder, true)

    constructor(holder: InvoiceViewHolder, item: InvoiceItem) : this(item, holder, false)

    override fun onClick(v: View) {
        val callback = holder.adapter.itemCallback ?: return
        if (openOrder) callback.onOrderClicked(item.invoice) else callback.onInvoiceClicked(item.invoice)
    }
}
