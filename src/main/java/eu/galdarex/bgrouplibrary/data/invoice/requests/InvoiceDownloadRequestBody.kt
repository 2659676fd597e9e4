package eu.galdarex.bgrouplibrary.data.invoice.requests

/**
 * Asks for the document of one invoice.
 */
data class InvoiceDownloadRequestBody(val invoiceNumber: String?)
