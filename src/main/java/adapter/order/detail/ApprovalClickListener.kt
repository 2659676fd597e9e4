/*
 * Click handler for the approval buttons, chosen by kind. Both branches read the three comment
 * values from the adapter's LiveData, pack them into an OrderDetailApprovalComments, and show the
 * progress fragment in the approval container. Only then do they hand off to the host activity.
 * Kind 0 calls submitApprovalDecision with false, and every other kind calls
 * OrderDetailApprovalActivity.checkStockAndApprove with true.
 */
package adapter.order.detail

import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

class ApprovalClickListener(
        private val item: ApprovalButtonsItem,
        private val holder: OrderDetailApprovalAdapter,
        private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Each value is cast to String?, so an unset LiveData gives null, while a value of
                // another type would throw ClassCastException.
                val data = OrderDetailApprovalComments(holder.firstCommentData.value as String?,
                                                       holder.secondCommentData.value as String?,
                                                       holder.thirdCommentData.value as String?)
                val host = item.host
                // The progress fragment is shown before the decision call in both branches.
                host.activity.showProgressFragment(R.id.approval_container, R.layout.approval_progress, "OrderDetailApprovalActivity")
                host.activity.submitApprovalDecision(false, data)
            }
            else -> {
                val data = OrderDetailApprovalComments(holder.firstCommentData.value as String?,
                                                       holder.secondCommentData.value as String?,
                                                       holder.thirdCommentData.value as String?)
                val host = item.host
                host.activity.showProgressFragment(R.id.approval_container, R.layout.approval_progress, "OrderDetailApprovalActivity")
                OrderDetailApprovalActivity.checkStockAndApprove(host.activity, true, data)
            }
        }
    }
}
