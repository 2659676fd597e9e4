package eu.galdarex.bgrouplibrary.activities.subscription

import app.callbacks.DialogClickListener
import app.common2.CommonUtils
import app.ui2.DismissDialogListener
import app.util2.AppUtils
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.data.subscription.SubscriptionInterval
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

/**
 * Results of the subscription detail's change requests. Each hides the loading overlay before it
 * looks at the result; a failure shows the error (common_error as fallback) with a retry that
 * sends the same value again.
 */
private fun failed(activity: SubscriptionDetailsActivity, wrapper: ResultWrapper<*>, retryKind: Int, value: Any, dismissKind: Int) {
    val message = CommonUtils.getErrorMessage(wrapper, LocalizationManager.getText("common_error").toString())
    CommonUtils.showMessage(activity, message, DialogClickListener(retryKind, activity, value), DismissDialogListener(dismissKind))
}

/** New delivery address: success (with data) applies the change and loads the subscription again. */
class AddressChangeResult(val activity: SubscriptionDetailsActivity, val address: Address) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>
        AppUtils.setGone(activity.binding.content.root)
        if (wrapper.state.success && wrapper.data != null) {
            activity.onAddressChanged()
            activity.loadSubscription()
        } else {
            failed(activity, wrapper, 8, address, 12)
        }
    }
}

/** New delivery interval: success (with data) loads the subscription again. */
class IntervalChangeResult(val activity: SubscriptionDetailsActivity, val interval: SubscriptionInterval) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>
        AppUtils.setGone(activity.binding.content.root)
        if (wrapper.state.success && wrapper.data != null) {
            activity.loadSubscription()
        } else {
            failed(activity, wrapper, 9, interval, 13)
        }
    }
}

/** New subscription name: only a successful result whose data is true counts as success. */
class TitleChangeResult(val activity: SubscriptionDetailsActivity, val title: String) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val wrapper = value as ResultWrapper<*>
        AppUtils.setGone(activity.binding.content.root)
        if (wrapper.state.success && wrapper.data as Boolean? == true) {
            activity.loadSubscription()
        } else {
            failed(activity, wrapper, 10, title, 14)
        }
    }
}
