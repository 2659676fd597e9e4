/*
 * Handles a loaded promotion result for PromotionDetailActivity. It stores the promotion data,
 * picks the promotion whose pk equals the activity's pkNumber, tracks its entries and requests
 * that offer's detail. It then fills the adapter with header, entry, footer and optional bookmark
 * rows. A successful detail response marks the picked promotion as shown and saves the data again.
 * A null result only toggles loading.
 */
package app.promotion.detail


import eu.galdarex.bgrouplibrary.R
import androidx.lifecycle.MutableLiveData
import app.cart2.TrackingMappers
import app.collections2.CollectionUtils
import app.common.ResourceFormatter
import app.ui.common.ApiClient
import app.ui.items.IconButtonItem
import app.ui.items.ListItem
import app.ui.items.TextButtonItemConfig
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.ResponseType
import app.ui.items.IconPosition

internal class PromotionLoadCallback(private val activity: PromotionDetailActivity) :
        (ResultWrapper<*>?) -> Unit {

    override fun invoke(crmPromotionDataResultWrapper: ResultWrapper<*>?) {
        activity.toggleLoading(true)

        crmPromotionDataResultWrapper?.run {
            val promotionData = data as CrmPromotionData?

            val repo = activity.promotionRepository
            // The !! throws when the wrapper carries no data; saving comes before the pk lookup,
            // so the data is stored even if no promotion matches.
            repo.savePromotion(promotionData!!)

            val reqPk = activity.pkNumber

            // A missing match leaves reqPromotion null: tracking is skipped, a null code goes to
            // the URL formatter and no entry rows are added.
            val reqPromotion = promotionData.promotions?.firstOrNull { it.pk == reqPk }
            val entries = reqPromotion?.entries

            AnalyticsTracker.analytics.apply {
                // Tracking is sent only when entries is non-empty; the elvis fallback just
                // satisfies the nullable type.
                if (CollectionUtils.isNotEmpty(entries)) {
                    val productList =
                        entries?.map { TrackingMappers.toTrackingProduct(it) }
                            ?: emptyList()
                    AnalyticsTracker.trackViewItemList(
                        "VIEW_ITEM_LIST_PROMOTION",
                        "VIEW_ITEM_LIST_PROMOTION",
                        entries = productList
                    )
                }
            }

            val activationRepository = activity.promotionRepository
            val promotionCode = reqPromotion?.code
            val activateLd = MutableLiveData<ResultWrapper<CrmPromotionData.CrmPromotionWsDTO>>()
            val apiClient = ApiClient.client
            apiClient.sendRequest(
                CacheWritingReceiver(activateLd),
                ResponseType(20, CrmPromotionData.CrmPromotionWsDTO::class.java, ErrorList::class.java),
                false,
                null,
                // request path template filled with the promotion code
                ResourceFormatter.formatResourceUrl(apiClient.context, apiClient.config, R.string.url_offers_detail, promotionCode),
                null,
                null,
                "GET",
                null,
                null
            )

            // Bound to the activity's lifecycle; reqPromotion is an element of
            // promotionData.promotions, so setting shown and then saving promotionData persists
            // the flag.
            activateLd.observe(activity) {
                if (it != null && it.state.success) {
                    // save the promotion instance now also with shown set to true
                    reqPromotion?.shown = true
                    activity.promotionRepository.savePromotion(promotionData!!)
                }
            }

            val detailItems = mutableListOf<ListItem>()

            // Built before the entry rows but appended after them; its flag is true only for a
            // matched promotion with entryCount above zero, so 0 entries gives false.
            val lp = DetailFooterItem(
                reqPromotion,
                (reqPromotion?.run { entryCount > 0 }) ?: false
            )

            detailItems.add(DetailHeaderItem(reqPromotion))
            reqPromotion?.entries?.forEach {
                detailItems.add(PromotionItem(it.label, it))
            }
            detailItems.add(lp)

            // The bookmark row comes last and only for a current user that exists and is bookmark
            // capable.
            if (activity.currentUser?.isBookmarkCapable == true) {
                detailItems.add(
                    IconButtonItem(
                        TextButtonItemConfig(
                            "detail_convert_to_bookmark",
                            R.drawable.bookmark_check,
                            IconPosition.RIGHT,
                            16,
                            R.style.GreenText_RegularMedium,
                            false,
                            0,
                            R.drawable.converted_bg,
                            true,
                            "bookmark_convert_to_bookmark",
                            true
                        )
                    )
                )
            }

            (activity.adapter as PromotionDetailAdapter).entries = reqPromotion?.entries
            // The adapter must be a PromotionDetailAdapter, or the cast above throws before this
            // enqueue; entries are set before the rows are enqueued.
            activity.adapter.enqueueList(detailItems)
        }
    }

}
