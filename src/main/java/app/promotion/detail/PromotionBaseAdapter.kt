package app.promotion.detail

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ItemHost
import app.ui.items.MultiTypeAdapter
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.berner.activities.offers.BernerPromotionDetailActivity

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

    /** The screen the list shows in (the promotion lists are made without a host). */
    private var screen: BaseActivity? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        screen = recyclerView.context as? BaseActivity
    }

    /**
     * Opens the product detail screen of a promotion entry's article (looked up by its material
     * code), from the list's host, else from the screen the list shows in.
     */
    fun goToProductDetails(entry: CrmPromotionData.CrmPromotionWsDTO.Entry) {
        val activity = host?.activity ?: screen ?: return
        val product = Product()
        product.code = entry.materialCode
        activity.startActivityAnimated(ProductDetailsActivity.createIntent(activity, product))
    }

    /**
     * Opens the detail screen of the promotion, which reads its pk from "pk_number", from the
     * list's host, else from the screen the list shows in.
     */
    fun goToDetailActivity(offer: CrmPromotionData.CrmPromotionWsDTO) {
        val activity = host?.activity ?: screen ?: return
        val intent = Intent(activity, BernerPromotionDetailActivity::class.java)
        intent.putExtra("pk_number", offer.pk)
        activity.startActivityAnimated(intent)
    }
}
