package eu.galdarex.bgrouplibrary.data.invoice.requests

/**
 * Asks for the invoices of a unit issued in a time span (epoch milliseconds), optionally matching
 * a search text and of one invoice type.
 */
data class InvoiceRequestBody(
    val fromDate: Long,
    val toDate: Long,
    val searchQuery: String?,
    val unitUid: String,
    val invoiceType: String?
)
