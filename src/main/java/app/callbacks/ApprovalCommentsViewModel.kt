package app.callbacks

import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.google.gson.reflect.TypeToken

/**
 * Gson type of a list of same-day delivery stocks; its [getType] tells Gson the element type.
 */
class ApprovalCommentsViewModel : TypeToken<List<SameDayDeliveryStockData>>()
