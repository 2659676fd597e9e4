package approvalcallbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * Result of a screen the approval screen started for the order (delivery address, planned
 * delivery date): when it reports RESULT_OK the order is loaded again.
 */
class ApprovalAddressCallback(val activity: OrderDetailApprovalActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.loadOrderFromIntent()
        }
    }
}
