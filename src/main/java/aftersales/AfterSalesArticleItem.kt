package aftersales

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail

/**
 * One ordered article in the after-sales article selection and how many of it are selected
 * (count; the selection screen calls it quantity).
 */
class AfterSalesArticleItem(val entry: OrderHistoryDetail.Entry, var count: Int = 0) :
    ListItem(entry.position.toString()) {

    var quantity: Int
        get() = count
        set(value) {
            count = value
        }
}
