/*
 * Address row holder for the cut-corner layout. After the base binding, it cuts the bottom-left
 * corner of the row's corner view when the row is the adapter's last item.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.view.View
import app.ui.items.ItemHost
import eu.galdarex.bgrouplibrary.activities.address.DepotAllItemsViewHolder
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.views.CutCornerView

class SameDayAddressItemHolder(private val adapter: SameDayAdapter, view: View, host: ItemHost):DepotAllItemsViewHolder(view,host){
    private val cornerView:CutCornerView by lazy { view.findViewById<CutCornerView>(R.id.cornerView) }
    override fun bind(addressItemData: AddressItemData?, selected: Boolean) {
        super.bind(addressItemData, selected)
        // With 6 items, only position 5 gets the cut corner, and every other row is reset to uncut
        // when it is bound.
        cornerView.bottomLeft = adapterPosition==adapter.items.size-1
    }

}
