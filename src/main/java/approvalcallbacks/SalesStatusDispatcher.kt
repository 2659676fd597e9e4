package approvalcallbacks

import adapter.order.detail.OrderDetailApprovalComments
import app.common2.CommonUtils
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import viewmodel.ApprovalOutcome

/**
 * Reports why an approval was held back before it was sent: the progress overlay goes away and a
 * message names the outcome and the articles it concerns. The approval is not sent.
 */
class SalesStatusDispatcher(
    val activity: OrderDetailApprovalActivity,
    val comments: OrderDetailApprovalComments
) : (ApprovalOutcome, MutableList<*>) -> Unit {

    override fun invoke(outcome: ApprovalOutcome, entries: MutableList<*>) {
        activity.removeProgressFragment("OrderDetailApprovalActivity")
        val articles = entries.filterIsInstance<OrderEntry>().joinToString("\n") { it.product?.name ?: "" }
        val message = LocalizationManager.localize("order_approval_" + outcome.name.lowercase()).toString()
        CommonUtils.showMessage(activity, if (articles.isEmpty()) message else message + "\n" + articles, null, null)
    }
}
