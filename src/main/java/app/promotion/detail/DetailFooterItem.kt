package app.promotion.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

/**
 * Footer row of a promotion's detail list with the total and the add-all-to-cart button, which is
 * enabled only when the promotion has entries.
 */
class DetailFooterItem(val promotion: CrmPromotionData.CrmPromotionWsDTO?, val enabled: Boolean) : ListItem("detail_footer")
