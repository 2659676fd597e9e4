package eu.galdarex.bgrouplibrary.data.invoice

/**
 * The invoices found for a request.
 */
data class InvoiceResponseBody(val invoices: List<Invoice>)
