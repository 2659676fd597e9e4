package chemical.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemInvoiceBinding

/**
 * An invoice row (list_item_invoice) of the invoice list.
 */
class InvoiceViewHolder(val adapter: MixedItemAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val binding: ListItemInvoiceBinding = ListItemInvoiceBinding.bind(view)
}
