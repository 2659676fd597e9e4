package eu.galdarex.bgrouplibrary.data.invoice

/**
 * The invoice types the invoice list can be filtered by: filterKey is sent as the request's
 * invoiceType, localizationKey names the type in the filter drawer.
 */
enum class InvoiceType(val filterKey: String, val localizationKey: String) {
    INVOICE("INVOICE", "invoice_type_invoice"),
    CREDIT_NOTE("CREDIT_NOTE", "invoice_type_credit_note"),
}
