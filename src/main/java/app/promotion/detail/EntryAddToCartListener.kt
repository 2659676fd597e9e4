package app.promotion.detail

import android.view.View
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import com.calvitro.mobile.lib.commerce.data.product.Price
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import eu.galdarex.bgrouplibrary.repository.OrderRepository2
import observers.ChangeListener

/**
 * Add button of one promotion entry row: adds the entry at its minimum order quantity and with the
 * price the row shows, the same way the list's add-all adds each entry (as a one-entry add-all).
 */
class EntryAddToCartListener(
    private val holder: PromotionViewHolder,
    private val entry: CrmPromotionData.CrmPromotionWsDTO.Entry,
    private val price: Price,
    private val user: User?,
    private val activity: PromotionDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val detailEntry = OrderHistoryDetail.Entry()
        detailEntry.materialNumber = entry.materialCode
        detailEntry.amountOrdered = entry.material.minOrderQuantity
        detailEntry.articleDescription = entry.label
        detailEntry.totalPrice = price
        detailEntry.articleNumber = entry.number.id
        detailEntry.productCategory = entry.productCategory
        activity.toggleLoading(false)
        OrderRepository2.getInstance(activity).addOrderEntryToCart(detailEntry, user)
            .observe(activity, ChangeListener(22, AddAllToCartCallback(0, 0, activity)))
    }
}
