package app.promotion.detail

import android.content.Intent
import app.ui.items.MultiTypeAdapter
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity

/**
 * Common base of the promotion (offer) lists: the list of promotions and the detail list of one
 * promotion's entries.
 */
abstract class PromotionBaseAdapter : MultiTypeAdapter() {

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
     * Errors are not shown in promotion lists.
     */
    override fun showError(errorMessage: String?) {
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
