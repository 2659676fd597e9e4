/*
 * Mutable holder for an after-sales flow's order detail and process data, both null until set.
 */
package app.aftersales

import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail

data class AfterSalesState(
    var orderHistoryDetail: OrderHistoryDetail? = null,
    var processData: UpdateAfterSalesProcessData? = null
)
