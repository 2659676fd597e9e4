package app.order.approval

import adapter.order.detail.OrderDetailApprovalComments
import app.ui.common.DialogResult
import app.ui.common.ResultCallback
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * Closes the network error dialog of an approval decision: a retry sends the same decision with
 * the same comments again; closing the dialog does nothing.
 */
class OrderDetailApprovalCallback(
    private val activity: OrderDetailApprovalActivity,
    private val approve: Boolean,
    private val comments: OrderDetailApprovalComments,
) : ResultCallback {

    override fun onResult(result: DialogResult) {
        if (result == DialogResult.RETRY) {
            activity.submitApprovalDecision(approve, comments)
        }
    }
}
