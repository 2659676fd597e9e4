package eu.galdarex.bgrouplibrary.data.invoice.requests

/**
 * Asks for the invoice document of one order.
 */
data class InvoiceDownloadForOrderRequestBody(val orderNumber: String?)
