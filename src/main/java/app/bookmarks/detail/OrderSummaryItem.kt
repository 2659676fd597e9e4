/*
 * Summary row with the fixed id "summary"; two items match only when summary data (null equals
 * null) and item count both match.
 */
package app.bookmarks.detail

import app.ui.items.ListItem

import com.calvitro.mobile.lib.commerce.data.order.SummaryData

class OrderSummaryItem(
    val summaryData: SummaryData?,
    val itemCount: Int
) : ListItem("summary") {

    override fun isSameItem(other: ListItem): Boolean {
        return when (other) {
            is OrderSummaryItem -> {
                summaryData == other.summaryData
                        && itemCount == other.itemCount
            }
            else -> false
        }
    }

}
