/*
 * Keeps view references for an after-sales address row, looked up once when the holder is built.
 * It stores no address and sets no listeners. AddressAdapter fills the views and wires the row
 * click on every bind.
 */
package app.cart.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

class AfterSalesAddressViewHolder(
    val adapter: AddressAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val defaultLabel: TextView = view.findViewById<TextView>(R.id.tvDefault)
    val companyName: TextView = view.findViewById<TextView>(R.id.tvCompany)
    val street: TextView = view.findViewById<TextView>(R.id.tvStreet)
    val postalCode: TextView = view.findViewById<TextView>(R.id.tvPostalCode)
    val town: TextView = view.findViewById<TextView>(R.id.tvTown)
    val deleteButton: ImageView = view.findViewById<ImageView>(R.id.ivDelete)
    val editButton: ImageView = view.findViewById<ImageView>(R.id.ivEdit)
    /**
     * Shows default status for these rows, because the adapter always hides defaultLabel.
     */
    val defaultIcon: ImageView = view.findViewById<ImageView>(R.id.iv_default_address)
}
