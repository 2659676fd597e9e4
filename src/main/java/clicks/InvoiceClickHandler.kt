package clicks

import android.content.Intent
import chemical.adapter.InvoiceActionListener
import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity
import eu.galdarex.bgrouplibrary.data.invoice.Invoice

/**
 * The two buttons of an invoice row: both open the detail screen of the invoice's order, where the
 * order and its invoice documents are shown. Rows without an order number do nothing.
 */
class InvoiceClickHandler(val activity: InvoiceListActivity, val kind: Int) : InvoiceActionListener {

    override fun onOrderClicked(invoice: Invoice) = openOrder(invoice)

    override fun onInvoiceClicked(invoice: Invoice) = openOrder(invoice)

    private fun openOrder(invoice: Invoice) {
        val orderNumber = invoice.orderNumber ?: return
        activity.startActivityAnimated(Intent(activity, BernerOrderDetailActivity::class.java).putExtra("extra.order.code", orderNumber))
    }
}
