package app.promotion.detail

import android.content.Intent
import app.ui.items.ItemHost
import app.ui.items.MultiTypeAdapter
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity

/**
 * Common base of the lists an OfferListActivity shows: the list of promotions, the detail list of
 * one promotion's entries, and the delivery address lists.
 */
abstract class PromotionBaseAdapter : MultiTypeAdapter {

    constructor() : super()

    constructor(host: ItemHost) : super(host)

    /**
     * Entries of the promotion a detail list shows; null until the promotion is loaded.
     */
    var entries: List<CrmPromotionData.CrmPromotionWsDTO.Entry>? = null

    /**
     * A list button with this action id was tapped; the base handles none.
     */
    open fun onAction(action: String?) {
    }

    /**
     * The filter text of the list's screen changed; the base lists do not filter.
     */
    open fun onFilterChanged(filterText: String?) {
    }

    /**
     * Errors are not shown in promotion lists.
     */
    override fun showError(errorMessage: String?) {
    }

    /**
     * Opens the product detail screen of a promotion entry's article (looked up by its material
     * code). Needs the list's host; without one nothing opens.
     */
    fun goToProductDetails(entry: CrmPromotionData.CrmPromotionWsDTO.Entry) {
        val activity = host?.activity ?: return
        val product = Product()
        product.code = entry.materialCode
        activity.startActivityAnimated(ProductDetailsActivity.createIntent(activity, product))
    }

    /**
     * Opens the detail screen of the promotion, which reads its pk from "pk_number". Needs the
     * list's host; without one nothing opens.
     */
    fun goToDetailActivity(offer: CrmPromotionData.CrmPromotionWsDTO) {
        val activity = host?.activity ?: return
        val intent = Intent(activity, PromotionDetailActivity::class.java)
        intent.putExtra("pk_number", offer.pk)
        activity.startActivityAnimated(intent)
    }
}
