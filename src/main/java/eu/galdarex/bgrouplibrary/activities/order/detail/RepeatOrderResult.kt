/*
 * Sorts the modifications of a cart result by statusCode into an added list and a failed list.
 * Added ones go to analytics and a quantity toast. A partial failure builds a retry list from the
 * original entries and hands it, with the same onDone, back to activity.observePrices. An
 * unsuccessful result, or one without data, only shows the backend's error list.
 */
package eu.galdarex.bgrouplibrary.activities.order.detail

import app.common2.CommonUtils
import android.content.DialogInterface
import app.shimmer.ShimmerBlock
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Result of adding an order's entries to the cart again: added entries are tracked and counted
 * in a toast, failed ones get a retry dialog; onDone (the shimmer) runs for every non-null result.
 */
class RepeatOrderResult(
    val activity: OrderDetailActivity,
    val onDone: ShimmerBlock,
    val entries: ArrayList<*>
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // A null result returns before anything else, so onDone is not invoked for it.
        val result = p0 as ResultWrapper<*>? ?: return
        val status = result.state
        val data = result.data
        // Success with null data falls through to the error branch, which shows nothing unless the
        // error is a BackendError.
        if (data != null && status.success) {
            val modificationList = data as CartModificationList
            val added = ArrayList<CartModification>()
            val failed = ArrayList<CartModification>()
            // A null modification list counts as empty: no toast and no retry dialog, but onDone
            // still runs.
            for (modification in modificationList.cartModifications ?: emptyList()) {
                // Only the exact statusCode "success" counts as added; any other code, null
                // included, lands in failed.
                if ("success" == modification.statusCode) {
                    added.add(modification)
                    AnalyticsTracker.trackCartModification(modification)
                } else {
                    failed.add(modification)
                }
            }
            if (!added.isEmpty()) {
                activity.loadingHelper.showMessage(LocalizationManager.localizedQuantity(
                        "order_history_repeat_order_toast_message", added.size).toString(), true, null)
            }
            if (!failed.isEmpty()) {
                val message = LocalizationManager.localized(
                        "order_history_detail_partial_add_to_cart_error_message").toString()
                // The retry sends again the entries that were not added.
                val addedCodes = added.mapNotNull { it.entry?.product?.code }.toSet()
                // Entries are matched by product code. For example, with entries A, B and C where
                // only A was added, B and C are retried. An entry whose product has no code is
                // always retried, since mapNotNull keeps null out of addedCodes.
                val retryEntries = ArrayList<Any>(entries.filterNotNull().filter {
                    (it as OrderEntry).product?.code !in addedCodes
                })
                val retryAction = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // The retry passes the same onDone along with the narrowed entries.
                    activity.observePrices(retryEntries, onDone)
                }
                CommonUtils.showMessage(activity, message, retryAction, null)
            }
        } else {
            val error = status.error
            if (error != null && error is BackendError) {
                CommonUtils.showErrorList(activity, error.errorList, null)
            }
        }
        // Runs on both branches, even right after the retry dialog is shown, so onDone fires
        // before the user chooses to retry.
        onDone.invoke()
    }
}
