package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity

/**
 * Back handling of the order approval screen: an open shipping edit fragment is closed first;
 * otherwise the back press goes on to the default handling.
 */
class OrderApprovalCallback(private val activity: OrderDetailApprovalActivity, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (!OrderDetailApprovalActivity.closeEditShippingFragment(activity)) {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
