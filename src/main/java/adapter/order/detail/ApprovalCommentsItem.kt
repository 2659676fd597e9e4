/*
 * Approval list entry for the comments section. It holds the comment texts, their hints and the
 * editable and locked flags, and isSameItem compares them field by field.
 */
package adapter.order.detail

import android.text.TextUtils
import app.ui.items.ListItem

class ApprovalCommentsItem(val commentText: String?,
                                    val approverText: String?,
                                    val orderNumberText: String?,
                                    val internalText: String?,
                                    val giftText: String?,
                                    val voucherText: String?,
                                    val isEditable: Boolean,
                                    val commentHint: String?,
                                    val approverHint: String?,
                                    val isLocked: Boolean,
                                    ) :
        ListItem("approvalComments") {

    /**
     * These two flags are true for every instance, so their comparisons in isSameItem always pass.
     */
    val hasComment: Boolean = true
    val hasApproverComment: Boolean = true

    override fun isSameItem(other: ListItem): Boolean {
        if (other is ApprovalCommentsItem) {

            // Kotlin's nullable String.equals is used here, so two null texts count as equal and a
            // null text never equals a non-null one. For example, commentText null on both sides
            // passes, but null against any non-null text fails the whole check.
            return other.commentText.equals(commentText) &&
                    other.approverText.equals(approverText) &&
                    other.orderNumberText.equals(orderNumberText) &&
                    other.internalText.equals(internalText) &&
                    other.giftText.equals(giftText) &&
                    other.voucherText.equals(voucherText) &&
                    other.commentHint.equals(commentHint) &&
                    TextUtils.equals(null, null) &&
                    other.approverHint.equals(approverHint) &&
                    other.isEditable == isEditable &&
                    other.hasComment == hasComment &&
                    other.hasApproverComment == hasApproverComment &&
                    other.commentHint == commentHint &&
                    other.isLocked == isLocked
        }
        return false
    }
}
