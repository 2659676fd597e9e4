/*
 * A list row for one complaint, keyed by "complaint." plus its number.
 */
package app.order.history

import app.ui.items.ListItem
import com.calvitro.mobile.lib.commerce.data.order.EntryComplaint

/**
 * One complaint shown under an order entry.
 */
class ComplaintItem(val complaint: EntryComplaint) : ListItem("complaint." + complaint.complaintNumber) {

    /**
     * Compares only number and reason; any other complaint field is ignored here.
     */
    override fun isSameContent(other: ListItem): Boolean =
        other is ComplaintItem &&
            complaint.complaintNumber == other.complaint.complaintNumber &&
            complaint.complaintReason == other.complaint.complaintReason
}
