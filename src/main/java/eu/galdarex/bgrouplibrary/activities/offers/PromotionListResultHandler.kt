/*
 * Handles each promotion load result after calling setLoading(true); a null result does nothing
 * more. A successful result is saved through the promotion repository before it is listed. The
 * list is either one empty-text row keyed "offer_list_empty", when PromotionChecks reports the
 * data empty, or one row per promotion. A failed result leaves the list as it was and shows the
 * network error, with a ListActivityAction of kind 11 as the retry.
 */
package eu.galdarex.bgrouplibrary.activities.offers

import app.common2.CommonUtils
import app.promotion.detail.PromotionListItem
import app.ui.items.EmptyTextItem
import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import helpers.PromotionChecks
import listactions.ListActivityAction

/**
 * Saves and lists the loaded promotions; on failure the error dialog offers a retry.
 */
class PromotionListResultHandler(val activity: PromotionListActivity) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>?
        activity.setLoading(true)
        if (resource != null) {
            val data = resource.data as CrmPromotionData?
            val result = resource.state
            if (result.success) {
                val repository = activity.promotionRepository
                repository.savePromotion(data!!)

                val items = ArrayList<Any>()
                if (PromotionChecks.isEmpty(data)) {
                    items.add(EmptyTextItem("offer_list_empty", 0))
                } else {
                    for (promotion in data.promotions) {
                        items.add(PromotionListItem(promotion))
                    }
                }
                activity.adapter.submitList(items as List<ListItem>)
            } else {
                val retryAction = ListActivityAction(activity, 11)
                CommonUtils.showNetworkError(activity, result.error, null, retryAction)
            }
        }
    }
}
