package chemical.adapter

import eu.galdarex.bgrouplibrary.data.invoice.Invoice

/**
 * What the invoice list's owner does when a row's order button (open the order) or invoice button
 * (fetch the invoice document) is tapped.
 */
interface InvoiceActionListener {
    fun onOrderClicked(invoice: Invoice)
    fun onInvoiceClicked(invoice: Invoice)
}
