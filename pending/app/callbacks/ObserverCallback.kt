/*
 * Observes updates for MenuActivity and picks its handling by mode: 0 refreshes the menu and may
 * open the new-features screen, 1 takes an order approval preview, and any other mode takes a
 * plain quote count. Mode 1 and the other modes share activity.approvalAndQuoteCounts, whose key
 * holds the approval count and whose value holds the quote count. Each writes its own half and
 * reads the other to set the badge to the sum.
 */
package app.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.ui.util.BaseDecoder
import app.user.PreferencesHolder
import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity
import eu.galdarex.bgrouplibrary.data.order.OrderApprovalPreview
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

class ObserverCallback(val activity: MenuActivity, val mode: Int) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (mode) {
            0 -> {
                val wrapper = any as ResultWrapper<*>?
                activity.refreshMenu()
                // The new-features screen opens only when the result has components, the update
                // flag is set and the already-shown flag is not; neither flag is written here.
                if (com.calvitro.mobile.lib.http.utils.AppUtils.hasComponents(wrapper!!)
                    && PreferencesHolder.getPreferences().getBoolean("NEW_FEATURE_SCREEN_UPDATE_HAPPENED", false)
                    && !PreferencesHolder.getPreferences().getBoolean("NEW_FEATURE_SCREEN_WAS_ALREADY_SHOWN", false)
                ) {
                    val newFeaturesIntent = Intent(activity, NewFeaturesActivity::class.java)
                    BaseDecoder.startActivityOrForward(activity, newFeaturesIntent)
                }
            }
            1 -> {
                // order approval count
                val wrapper = any as ResultWrapper<*>?
                var count = 0
                // A null or failed result leaves count at 0, so the stored approval count is reset
                // and the badge shows the quote count alone.
                if (wrapper != null && wrapper.state!!.success) {
                    val preview = wrapper.data as OrderApprovalPreview?
                    count = if (preview != null) preview.getOrderApprovalCount() else 0
                    activity.refreshMenu()
                }
                val approvalAndQuoteCounts = activity.approvalAndQuoteCounts
                val quoteCount = (approvalAndQuoteCounts.value as Int?) ?: 0
                approvalAndQuoteCounts.key = count

                // For example, 3 approvals and a stored quote count of 2 give a badge of 5.
                activity.updateBadge(quoteCount + count)
            }
            else -> {
                // quote count
                val quoteCount = any as Int?
                val approvalAndQuoteCounts = activity.approvalAndQuoteCounts
                val approvalCount = (approvalAndQuoteCounts.key as Int?) ?: 0
                val newQuoteCount = quoteCount ?: 0
                approvalAndQuoteCounts.value = newQuoteCount

                activity.updateBadge(newQuoteCount + approvalCount)
                activity.refreshMenu()
            }
        }
    }
}
