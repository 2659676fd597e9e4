package eu.galdarex.bgrouplibrary.data.invoice

/**
 * One invoice of the user's company as the invoice list shows it, with the backend's formatted
 * date and amount texts.
 */
data class Invoice(
    val invoiceNumber: String?,
    val orderNumber: String?,
    val orderDateFormatted: String?,
    val invoiceDateFormatted: String?,
    val invoiceAmountFormatted: String?,
    val documentTypeDisplay: String?
)
