/*
 * Approval list entry for the decision buttons, carrying the ApprovalPresenter whose activity
 * ApprovalClickListener later drives.
 */
package adapter.order.detail

import app.order.approval.ApprovalPresenter
import app.ui.items.ListItem

class ApprovalButtonsItem(val host: ApprovalPresenter) :
        ListItem("approvalButtons") {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalButtonsItem) {
            // Only the id is compared, so two entries with different hosts still count as the
            // same.
            return id == other.id
        }
        return false
    }
}
