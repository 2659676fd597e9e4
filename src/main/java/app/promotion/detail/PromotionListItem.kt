package app.promotion.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

/**
 * The promotion code is passed to ListItem as the item key.
 */
class PromotionListItem(crmPromotionWsDTO: CrmPromotionData.CrmPromotionWsDTO) : ListItem(crmPromotionWsDTO.code ) {
    val promotion = crmPromotionWsDTO

    /**
     * Only another PromotionListItem whose promotion is equal by equals() counts as the same.
     */
    override fun isSameAs(other: ListItem): Boolean {
        when{
            other is PromotionListItem && this.promotion == other.promotion -> return true
            else -> return false
        }
    }
}
