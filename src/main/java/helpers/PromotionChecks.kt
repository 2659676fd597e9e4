package helpers

import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

/** Checks on promotion data that the promotion list uses to pick its empty state. */
object PromotionChecks {
    /** True for missing data or data without any promotion. */
    @JvmStatic
    fun isEmpty(data: CrmPromotionData?): Boolean = data == null || data.promotions.isEmpty()
}
