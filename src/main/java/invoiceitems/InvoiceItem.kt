package invoiceitems

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.invoice.Invoice

/**
 * One invoice row of the invoice list.
 */
class InvoiceItem(val invoice: Invoice) : ListItem("invoice." + invoice.invoiceNumber) {

    override fun isSameContent(other: ListItem): Boolean = other is InvoiceItem && invoice == other.invoice
}
