package eu.galdarex.bgrouplibrary.data.invoice

import com.calvitro.mobile.lib.commerce.data.order.FilterSelection
import com.calvitro.mobile.lib.commerce.data.order.Option

/**
 * The invoice type group of the invoice filter and its options.
 */
class InvoiceTypeSelection(options: List<Option>, optCount: Int, valid: Boolean) : FilterSelection(options, optCount, valid)
