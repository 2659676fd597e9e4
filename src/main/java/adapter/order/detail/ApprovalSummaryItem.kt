/*
 * Approval list entry for the order summary, shown with a fixed colour resource.
 */
package adapter.order.detail

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.order.SummaryData

class ApprovalSummaryItem(val summary: SummaryData) :
        ListItem("approvalSummary") {

    /**
     * This value is the same for every instance, so in isSameItem only summary can make two
     * entries differ.
     */
    val colorResId: Int = R.color.base_blue

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalSummaryItem) {
            return other.summary == summary && other.colorResId == colorResId
        }
        return false
    }
}
