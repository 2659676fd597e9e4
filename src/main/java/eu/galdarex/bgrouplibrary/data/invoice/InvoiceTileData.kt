package eu.galdarex.bgrouplibrary.data.invoice

/**
 * The dashboard tile's preview of the latest invoice; no invoice number means no invoices yet.
 */
data class InvoiceTileData(
    val invoiceNumber: String?,
    val invoiceAmountFormatted: String?,
    val invoiceDateFormatted: String?
)
