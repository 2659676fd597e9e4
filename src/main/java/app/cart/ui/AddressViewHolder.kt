package app.cart.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvitro.mobile.lib.commerce.data.user.Address
import licenses.LicenseViewFinder

class AddressViewHolder(val adapter: AddressAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Set on each bind; click listeners read it and ignore clicks while it is null.
     */
    var address: Address? = null
    val defaultLabel = view.findViewById<TextView>(2131429317)
    val companyName = view.findViewById<TextView>(2131429301)
    val street = view.findViewById<TextView>(2131429429)
    val postalCode = view.findViewById<TextView>(2131429396)
    val town = view.findViewById<TextView>(2131429440)
    val cutCornerView = lazy(LicenseViewFinder(view, 8))
    val editButton = view.findViewById<ImageView>(2131428453)
    val deleteButton = view.findViewById<ImageView>(2131428451)

    /**
     * Listeners are attached once here; binding hides both buttons and clears only the edit
     * listener.
     */
    init {
        editButton.setOnClickListener(AddressClickListener(adapter, this, 1))
        deleteButton.setOnClickListener(AddressClickListener(adapter, this, 2))
    }


}
