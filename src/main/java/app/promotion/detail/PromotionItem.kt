package app.promotion.detail

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.data.marketing.promotion.CrmPromotionData

class PromotionItem(id: String, val entry: CrmPromotionData.CrmPromotionWsDTO.Entry) :
    BaseListItem(id) {
    /**
     * Every item matches any other item, whatever its content.
     */
    override fun matches(that: ListItem): Boolean {
        return true
    }
}
