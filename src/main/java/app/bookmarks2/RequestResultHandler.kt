/*
 * Handles request results for three screens, chosen by mode, and reads owner, payload and share
 * differently in each mode. Mode 0 treats owner as a MainBinding and payload as a
 * BookmarkDetailActivity, and reports a failed share change using the bookmark's name. Mode 1
 * treats owner as a PlannedOrderDateFilteringActivity and either saves the planned order and
 * closes, or offers a retry. Any other mode treats owner as an OrderDetailApprovalActivity and
 * payload as its approval comments. The casts must match the mode, or invoke throws
 * ClassCastException.
 */
package app.bookmarks2

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import adapter.order.detail.OrderDetailApprovalComments
import androidx.appcompat.app.AlertDialog
import app.binding.MainBinding
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringBinding
import app.common2.CommonUtils
import app.order.approval.OrderDetailApprovalCallback
import app.ui2.DismissDialogListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.PlannedOrderDateFilteringActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import com.calvitro.mobile.lib.commerce.data.bookmarks.RemoteBookmarkEntry
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

internal class RequestResultHandler(
    private val mode: Int,
    private val owner: Any,
    private val payload: Any,
    private val share: Boolean
): (Any?) -> Any? {

    override fun invoke(result: Any?): Any {
        when(mode) {
            0 -> {
                val wrapper = result as ResultWrapper<*>?
                (owner as MainBinding).emptyState.root.gone()
                if (wrapper != null) {
                    val state = wrapper.state
                    // A null wrapper or a null state shows nothing; only an explicit failure
                    // raises the message.
                    if (state != null && !state.success) {
                        val mssgKey: String = when (share) {
                            false -> "bookmark_cannot_share"
                            true -> "bookmark_cannot_unshare"
                        }
                        val activity = payload as BookmarkDetailActivity

                        // The name comes from the RemoteBookmarkEntry currently loaded in the
                        // activity and is inserted into the localized message. The dialog's click
                        // listener receives share and 0.
                        val title = (activity.viewModel.data.value as RemoteBookmarkEntry?)?.name ?: ""
                        val mssg = LocalizationManager.localizeWithArgs(mssgKey, title)
                        CommonUtils.showMessage(activity, mssg.toString(), DialogClickListener(activity, share, 0), null)
                    }
                }
            }
            1 -> {
                val wrapper = result as ResultWrapper<*>?
                val activity2 = owner as PlannedOrderDateFilteringActivity
                (activity2.sessionHolder as PlannedOrderDateFilteringBinding).progressContainer.switchToVisibleOrGone(false)
                var success: Boolean
                val state = wrapper?.state
                // A missing wrapper or state counts as a failure.
                if (state != null && state.success) {
                    success = true
                } else {
                    success = false
                }
                if (success) {
                    // When share is set, payload is taken as the code string; otherwise the
                    // activity's selectedDate is saved.
                    val code = if (share) payload as String else activity2.selectedDate
                    activity2.plannedOrder.save(code)
                    // -1 is Activity.RESULT_OK. The planned order is saved before reset, and the
                    // activity finishes only after its result is set.
                    activity2.setResult(-1)
                    activity2.plannedOrder.reset()
                    activity2.finish()
                } else {
                    // On failure a dialog shows the error message. Its retry button goes to
                    // DialogClickListener with share and 2, and its cancel button goes to a
                    // dismiss listener.
                    AlertDialog.Builder(activity2, R.style.DialogStyle)
                        .setTitle(LocalizationManager.localize("common_error").toString())
                        .setMessage(state?.error?.message)
                        .setPositiveButton(
                            LocalizationManager.localize("common_retry").toString(),
                            DialogClickListener(activity2, share, 2)
                        )
                        .setNegativeButton(
                            LocalizationManager.localize("common_cancel").toString(),
                            DismissDialogListener(4)
                        )
                        .create()
                        .show()
                }
            }
            else -> {
                val wrapper = result as ResultWrapper<*>?
                val activity3 = owner as OrderDetailApprovalActivity
                // On success this sets RESULT_OK, removes the progress fragment and finishes. On
                // failure it removes the fragment and shows a network error whose callback gets
                // share and the comments. A null wrapper does nothing, so the progress fragment
                // stays in place.
                if (wrapper != null && wrapper.state.success) {
                    activity3.setResult(-1)
                    activity3.removeProgressFragment("OrderDetailApprovalActivity")
                    activity3.finish()
                } else if (wrapper != null) {
                    activity3.removeProgressFragment("OrderDetailApprovalActivity")
                    CommonUtils.showNetworkError(
                        activity3,
                        wrapper.state.error,
                        null,
                        OrderDetailApprovalCallback(
                            activity3,
                            share,
                            payload as OrderDetailApprovalComments
                        )
                    )
                }
            }
        }
        return Unit
    }

}
