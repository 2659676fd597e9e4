/*
 * Handles two kinds of answer, chosen by which constructor built the receiver. For an order
 * approval it lets the parent handle the answer and then lowers the pending-approval count in the
 * order repository's preview. For CRM promotions it stores the data and publishes the
 * hidden-promotion count on the promotion repository.
 */
package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import app.cart2.PromotionUtils

/**
 * Receiver shared by the order approval and the promotion repository.
 * [mode] 0 handles an order approval response, 1 handles loaded CRM promotions.
 */
@Suppress("UNCHECKED_CAST")
class PromotionResponseReceiver : CacheWritingReceiver<Any?> {
    /**
     * Set only by the constructors: 1 from the PromotionRepository overload and 0 from the
     * OrderRepository2 overload.
     */
    val mode: Int
    val repository: BaseRepository

    constructor(liveData: MutableLiveData<ResultWrapper<*>>, repository: PromotionRepository) : super(liveData as MutableLiveData<ResultWrapper<Any?>>) {
        mode = 1
        this.repository = repository
    }

    constructor(repository: OrderRepository2, liveData: MutableLiveData<ResultWrapper<*>>) : super(liveData as MutableLiveData<ResultWrapper<Any?>>) {
        mode = 0
        this.repository = repository
    }

    override fun onResponse(response: Any?) {
        when (mode) {
            0 -> {
                // The parent's onResponse runs before the pending count is adjusted.
                super.onResponse(response)
                val orderRepository = repository as OrderRepository2
                val current = orderRepository.orderApprovalPreview.value as ResultWrapper<*>?
                if (current != null) {
                    val data = current.data
                    if (data != null) {
                        // one approval less is pending
                        val count = (data as OrderApprovalPreview).orderApprovalCount - 1
                        val updated = ResultWrapper(ResultStatus.ofSuccess(false), OrderApprovalPreview(count))
                        // Assigning value directly means this runs on the main thread.
                        orderRepository.orderApprovalPreview.value = updated
                    }
                }
            }
            else -> {
                val crmPromotionData = response as CrmPromotionData
                val promotionRepository = repository as PromotionRepository
                // The promotions are stored first; then the hidden count is set directly, which
                // needs the main thread.
                promotionRepository.promotionStorage.storePromotion(promotionRepository.context, crmPromotionData)
                promotionRepository.promotionLiveData.value = PromotionUtils.countHiddenPromotions(crmPromotionData)
            }
        }
    }
}
