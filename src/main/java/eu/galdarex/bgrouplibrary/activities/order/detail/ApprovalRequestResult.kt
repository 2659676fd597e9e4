package eu.galdarex.bgrouplibrary.activities.order.detail

import android.view.View
import app.cart2.DialogActionHandler
import app.common2.CommonUtils
import app.ui2.DismissDialogListener
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Result of an approval request: success refreshes the approvals and closes the screen, anything
 * else shows the error with a retry for the same order and department.
 */
class ApprovalRequestResult(
    val activity: OrderDetailApprovalActivity,
    val orderCode: String,
    val departmentId: String
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val result = p0 as ResultWrapper<*>
        (activity.mViews.loadingView as View).visibility = View.GONE
        if (result.state.success && result.data != null) {
            // Approvals are refreshed before the screen closes.
            OrderDetailApprovalActivity.refreshApprovals(activity)
            activity.closeScreen()
        } else {
            val message = LocalizationManager.localized("common_error").toString()
            CommonUtils.showMessage(activity, message, DialogActionHandler(activity, orderCode, departmentId, 3),
                    DismissDialogListener(5))
        }
    }
}
