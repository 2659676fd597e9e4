/*
 * Plain-layout stock holder built on the same-day delivery item holder. It applies the same
 * last-row corner cut, bottom padding and yellow availability label color as SameDayStockHolder.
 */
package app.sameday.address


import eu.galdarex.bgrouplibrary.R
import android.view.View
import app.ui.items.ItemHost
import app.cart.ui.SameDayDeliveryItemHolder
import app.util2.AppUtils
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import eu.galdarex.bgrouplibrary.views.CutCornerView

class SameDayStockPlainHolder(private val adapter: SameDayAdapter, view: View, host: ItemHost):SameDayDeliveryItemHolder(view,host){
    private val cornerView:CutCornerView by lazy { view.findViewById<CutCornerView>(R.id.cornerView) }

    override fun bind(pickupData: SameDayDeliveryStockData?, cart: Cart?) {
        super.bind(pickupData, cart)
        // The corner and the padding share one last-row test, so a row that stops being last goes
        // back to an uncut corner and 2dp bottom padding when rebound.
        cornerView.bottomLeft = adapterPosition==adapter.items.size-1
        AppUtils.setPaddingDp(cornerView, 8f,0f,8f,if(adapterPosition==adapter.items.size-1) 24f else 2f)
    }
    override val availableLabelColor: Int get() {
        // This is a resource id, which still has to be resolved to get an actual color.
        return R.color.yellow_accent
    }
}
