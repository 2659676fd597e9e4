package app.cart.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Same view ids as AddressViewHolder plus a default icon; holds no address and attaches no
 * listeners itself.
 */
class AfterSalesAddressViewHolder(
    val adapter: AddressAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val defaultLabel: TextView = view.findViewById<TextView>(2131429317)
    val companyName: TextView = view.findViewById<TextView>(2131429301)
    val street: TextView = view.findViewById<TextView>(2131429429)
    val postalCode: TextView = view.findViewById<TextView>(2131429396)
    val town: TextView = view.findViewById<TextView>(2131429440)
    val deleteButton: ImageView = view.findViewById<ImageView>(2131428451)
    val editButton: ImageView = view.findViewById<ImageView>(2131428453)
    val defaultIcon: ImageView = view.findViewById<ImageView>(2131428475)
}
