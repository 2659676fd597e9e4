package drawers

import eu.galdarex.bgrouplibrary.activities.invoices.InvoiceListActivity
import eu.galdarex.bgrouplibrary.data.invoice.InvoiceType
import org.joda.time.LocalDate

/**
 * A selection of an invoice filter drawer: kind 0 the date range (from, to), kind 1 the invoice
 * type and the department. The filter labels are updated and the list loads again.
 */
class FilterSelectAction(val activity: InvoiceListActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                activity.fromDate = first as LocalDate
                activity.toDate = second as LocalDate
            }
            else -> {
                activity.invoiceType = first as InvoiceType?
                activity.departmentUid = second as String?
            }
        }
        activity.updateFilterViews()
        activity.loadInvoices()
    }
}
