/*
 * Keeps view references for an address row and the address currently bound. The edit and delete
 * listeners are attached once, at construction. They read the holder's address when tapped, so
 * they follow each rebind.
 */
package app.cart.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.R
import licenses.LicenseViewFinder

class AddressViewHolder(val adapter: AddressAdapter, view: View) : RecyclerView.ViewHolder(view) {

    var address: Address? = null
    val defaultLabel = view.findViewById<TextView>(R.id.tvDefault)
    val companyName = view.findViewById<TextView>(R.id.tvCompany)
    val street = view.findViewById<TextView>(R.id.tvStreet)
    val postalCode = view.findViewById<TextView>(R.id.tvPostalCode)
    val town = view.findViewById<TextView>(R.id.tvTown)
    /**
     * Resolved lazily through LicenseViewFinder with argument 8; the adapter casts the value to
     * CutCornerView.
     */
    val cutCornerView = lazy(LicenseViewFinder(view, 8))
    val editButton = view.findViewById<ImageView>(R.id.ivEdit)
    val deleteButton = view.findViewById<ImageView>(R.id.ivDelete)

    init {
        editButton.setOnClickListener(AddressClickListener(adapter, this, 1))
        deleteButton.setOnClickListener(AddressClickListener(adapter, this, 2))
    }


}
