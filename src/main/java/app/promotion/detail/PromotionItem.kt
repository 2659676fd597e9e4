/*
 * Wraps one promotion entry as a list item under an id; isContentSame always reports identical
 * content.
 */
package app.promotion.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

class PromotionItem(id: String, val entry: CrmPromotionData.CrmPromotionWsDTO.Entry) :
    ListItem(id) {
    override fun isContentSame(that: ListItem): Boolean {
        return true
    }
}
