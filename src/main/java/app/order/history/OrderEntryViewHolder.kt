/*
 * Row holder for entry items; its item and binding are assigned by OrderTrackingAdapter on each
 * bind.
 */
package app.order.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import layouts.AddressBinding

class OrderEntryViewHolder(
    val adapter: OrderTrackingAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    lateinit var viewBinding: AddressBinding
    lateinit var mItem: OrderEntryItem
}
