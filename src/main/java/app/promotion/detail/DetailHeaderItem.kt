package app.promotion.detail

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.marketing.promotion.CrmPromotionData

/**
 * Header row of a promotion's detail list; promotion is null when none matched.
 */
class DetailHeaderItem(val promotion: CrmPromotionData.CrmPromotionWsDTO?) : ListItem("detail_header")
