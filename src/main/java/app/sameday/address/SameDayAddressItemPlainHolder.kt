/*
 * Plain-layout address holder. It binds through the same-day delivery holder and then cuts the
 * bottom-left corner only for the adapter's last item.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.view.View
import app.ui.items.ItemHost
import app.cart.ui.SameDayDeliveryViewHolder
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.views.CutCornerView

class SameDayAddressItemPlainHolder(private val adapter: SameDayAdapter, view: View, host: ItemHost):SameDayDeliveryViewHolder(view,host){
    /**
     * The lookup happens on first access, which is inside bind after the base binding has run.
     */
    private val cornerView:CutCornerView by lazy { view.findViewById<CutCornerView>(R.id.cornerView) }
    override fun bind(addressItemData: AddressItemData?, selected: Boolean) {
        super.bind(addressItemData, selected)
        cornerView.bottomLeft = adapterPosition==adapter.items.size-1
    }

}
