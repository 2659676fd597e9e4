package app.order.history

import android.view.View
import c1.l0_2
import layouts.AddressBinding

/**
 * OrderTrackingAdapter sets both fields on every bind. Reading either one before the first bind
 * throws.
 */
class OrderEntryViewHolder(
    val adapter: OrderTrackingAdapter,
    itemView: View
) : l0_2(itemView) {
    lateinit var viewBinding: AddressBinding
    lateinit var mItem: OrderEntryItem
}
