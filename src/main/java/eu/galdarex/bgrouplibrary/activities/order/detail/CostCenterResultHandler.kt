package eu.galdarex.bgrouplibrary.activities.order.detail

import app.common2.CommonUtils
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement
import eu.galdarex.bgrouplibrary.repository.ResultWrapper

/**
 * Hands the loaded cost center data to the screen's entry rows (resultLiveData); a failure shows
 * the network error. A null result is ignored.
 */
class CostCenterResultHandler(val activity: OrderDetailApprovalActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as ResultWrapper<*>?
        if (resource != null) {
            val result = resource.state
            if (result.success) {
                // The entry rows read the cost center data from the screen's live data.
                activity.resultLiveData.postValue(resource.data as CostCenterManagement?)
            } else {
                CommonUtils.showNetworkError(activity, result.error, null, null)
            }
        }
    }
}
