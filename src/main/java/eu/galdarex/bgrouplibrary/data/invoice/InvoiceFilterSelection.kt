package eu.galdarex.bgrouplibrary.data.invoice

import com.calvitro.mobile.lib.commerce.data.order.FilterSelection

/**
 * The invoice filter's two groups: invoice types and departments.
 */
class InvoiceFilterSelection(
    val invoiceType: InvoiceTypeSelection,
    val departments: FilterSelection,
)
