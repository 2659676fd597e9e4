package eu.galdarex.bgrouplibrary.activities.order.detail

import app.common2.CommonUtils
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Hands the loaded cost center data to the model and the user change fragment; a failure shows
 * the network error. A null result is ignored.
 */
class CostCenterResultHandler(val activity: OrderDetailApprovalActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>?
        if (resource != null) {
            val result = resource.state
            if (result.success) {
                activity.model.i(resource.data)
                val userChangeFragment = activity.mUserChangeFragment
                if (userChangeFragment != null) {
                    // The cost center is read back from the model after the model has been
                    // updated with the new data.
                    userChangeFragment.costCenterManagement = activity.model.d() as CostCenterManagement?
                }
            } else {
                CommonUtils.showNetworkError(activity, result.error, null, null)
            }
        }
    }
}
