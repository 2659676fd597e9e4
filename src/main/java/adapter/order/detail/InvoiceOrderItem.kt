package adapter.order.detail

import app.order.approval.LoadState
import app.ui.items.ListItem
import com.google.android.material.datepicker.AppClickListener

class InvoiceOrderItem(
    val invoiceLoadingState: LoadState,
    val clickListener: AppClickListener,
) : ListItem("invoiceOrder") {

    /**
     * Items match only when they share the same loading state object; clickListener is ignored.
     */
    override fun equalsItem(other: ListItem): Boolean {
        return other is InvoiceOrderItem && id == other.id &&
            invoiceLoadingState === other.invoiceLoadingState
    }
}
