/*
 * Serves CRM promotions, using a local PromotionStorage copy when one exists and fetching from the
 * server otherwise. promotionLiveData carries the hidden-promotion count. refreshPromotion resets
 * the storage before the same check, and its PromotionResponseReceiver stores the fetched data and
 * updates that count. savePromotion does the same for data the caller already has.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api3.BgroupApiClient
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData
import eu.galdarex.bgrouplibrary.repository.receivers.CacheWritingReceiver
import eu.galdarex.bgrouplibrary.tools.storage.PromotionStorage
import app.cart2.PromotionUtils

/**
 * Repository for CRM promotion functionality.
 *
 */
class PromotionRepository(
        @JvmField val context: Context
) : BaseRepository(context) {

    val service by lazy { ServiceSupplier.occServiceSupplier() }
    val promotionStorage by lazy { PromotionStorage(context) }
    val promotionLiveData: MutableLiveData<Int?> = MutableLiveData()

    fun getPromotion(): MutableLiveData<ResultWrapper<*>> {
        val storage = promotionStorage.loadPromotion(context)
        val liveData = MutableLiveData<ResultWrapper<*>>()

        // a count of -1 means nothing has been stored yet
        if (storage.count == -1) {
            @Suppress("UNCHECKED_CAST")
            (service as BgroupApiClient).fetchCrmPromotions(CacheWritingReceiver<Any?>(liveData as MutableLiveData<ResultWrapper<Any?>>))
        } else {
            // Stored data is posted with success(true), whereas refreshPromotion reports stored
            // data with success(false).
            liveData.postValue(
                    ResultWrapper(
                            ResultStatus.ofSuccess(true), storage
                    )
            )
        }

        return liveData
    }

    fun refreshPromotion(): MutableLiveData<ResultWrapper<*>> {
        promotionStorage.reset(context)
        // Assigning value directly requires the main thread, so refreshPromotion must be called
        // there.
        promotionLiveData.value = null
        val storage = promotionStorage.loadPromotion(context)

        val liveData = MutableLiveData<ResultWrapper<*>>()

        if (storage.count == -1) {
            (service as BgroupApiClient).fetchCrmPromotions(PromotionResponseReceiver(liveData, this))
        } else {
            liveData.value = ResultWrapper(ResultStatus.ofSuccess(false), storage)
        }

        return liveData
    }

    fun savePromotion(crmPromotionData: CrmPromotionData) {
        // When the data holds no promotions, both the stored copy and the published count stay as
        // they were.
        if (!PromotionUtils.hasNoPromotions(crmPromotionData)) {
            promotionLiveData.value = PromotionUtils.countHiddenPromotions(crmPromotionData)
            promotionStorage.storePromotion(context, crmPromotionData)
        }
    }

    companion object {
        @JvmField
        val FACTORY = LambdaDataSource(PromotionRepositoryConstructorRef)
    }
}
