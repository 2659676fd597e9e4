/*
 * Stock row holder for the cut-corner layout. After the base binding, it marks the last row with a
 * bottom-left cut and extra bottom padding, and it reports a yellow accent for the availability
 * label.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.view.View
import app.ui.items.ItemHost
import app.util2.AppUtils
import eu.galdarex.bgrouplibrary.activities.address.DepotItemViewHolder
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import eu.galdarex.bgrouplibrary.views.CutCornerView

class SameDayStockHolder(private val adapter: SameDayAdapter, view: View, host: ItemHost):DepotItemViewHolder(view,host){
    private val cornerView:CutCornerView by lazy { view.findViewById<CutCornerView>(R.id.cornerView) }
    override fun bind(pickupData: SameDayDeliveryStockData?, cart: Cart?) {
        super.bind(pickupData, cart)
        cornerView.bottomLeft = adapterPosition==adapter.items.size-1
        // Padding is 8dp left and right and 0dp top. The bottom is 24dp on the last row and 2dp
        // elsewhere, so with 3 items position 2 gets 24dp.
        AppUtils.setPaddingDp(cornerView, 8f,0f,8f,if(adapterPosition==adapter.items.size-1) 24f else 2f)
    }
    override val availableLabelColor: Int get() {
        // Returns a color resource id, not a resolved color value.
        return R.color.yellow_accent
    }
}
