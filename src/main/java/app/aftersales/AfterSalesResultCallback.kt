/*
 * Reacts to results delivered to the after-sales activity, with type choosing the reaction. Most
 * types expect a ResultWrapper and update the activity's process data, loading indicator and
 * current step. Type 3 starts a second request whose result returns to a new instance of this
 * class as type 2. Type 4 instead takes a Boolean and applies it to the tab container's
 * visibility.
 */
package app.aftersales

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.TabContainerBinding
import app.common2.CommonUtils
import app.util2.AppUtils
import app.viewmodel.LoadOrderHistoryDetailTask
import eu.galdarex.bgrouplibrary.activities.aftersales.AfterSalesActivity
import eu.galdarex.bgrouplibrary.data.aftersales.UpdateAfterSalesProcessData
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class AfterSalesResultCallback(val activity: AfterSalesActivity, val type: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                p1 as ResultWrapper<UpdateAfterSalesProcessData>
                // Only a successful result clears loading, stores any returned data and moves to
                // step 0; a failed result leaves the activity as it is.
                if (p1.state.success) {
                    activity.setLoading(false)
                    p1.data?.let { activity.setProcessData(it) }
                    activity.goToStep(0)
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                p1 as ResultWrapper<OrderHistoryDetail>
                if (p1.state.success && p1.data != null)
                {
                    // If the activity holds no process data yet, the detail is dropped; otherwise
                    // the same object is changed and posted again, so observers of processData are
                    // notified.
                    activity.processData.value?.apply {
                        orderHistoryDetail = p1.data
                        activity.processData.postValue(this)
                    }
                }
                else activity.showError(p1.state.error?.message)

                // Loading is cleared on both outcomes, which ends the sequence begun by type 3.
                activity.setLoading(false)
            }
            3 -> {
                p1 as ResultWrapper<UpdateAfterSalesProcessData>
                // On success the data is stored and the order detail load starts; loading stays on
                // until type 2 handles that second result.
                if (p1.state.success && p1.data != null) {
                    activity.setProcessData(p1.data!!)

                    val viewmodel = activity.viewModel
                    val liveData = MutableLiveData<ResultWrapper<OrderHistoryDetail>>()
                    // Loads the order detail for the complaint code on the view model's scope
                    viewmodel.viewModelScope.launch(Dispatchers.IO, block = LoadOrderHistoryDetailTask(liveData, viewmodel, p1.data!!.code, null) as suspend CoroutineScope.() -> Unit)
                    liveData.observe(activity, androidx.lifecycle.Observer(AfterSalesResultCallback(activity, 2)))
                }
                else {
                    activity.showError(p1.state.error?.message)
                    activity.setLoading(false)
                }
            }
            // Here p1 must be a Boolean, which is passed on together with the tab container's root
            // view to set that view's visibility.
            4 -> AppUtils.setVisibleOrGoneForAll(
                p1 as Boolean,
                listOf((activity.binding.tabContainer as TabContainerBinding).rootView) as Collection<View>
            )
            5 -> {
                p1 as ResultWrapper<UpdateAfterSalesProcessData>
                // Success moves to step 3 and failure shows the error message; in both cases
                // loading is cleared afterwards.
                if (p1.state.success) {
                    activity.goToStep(3)
                } else {
                    CommonUtils.showMessage(activity, p1.state.error?.message, null, null)
                }
                activity.setLoading(false)
            }
            6 -> {
                p1 as ResultWrapper<UpdateAfterSalesProcessData>
                if (p1.state.success) {
                    activity.setLoading(false)
                    p1.data?.let { activity.setProcessData(it) }
                    activity.goToStep(1)
                }
            }
            else -> {
                // Handled the same way as type 6: success clears loading, stores any returned data
                // and moves to step 1.
                p1 as ResultWrapper<UpdateAfterSalesProcessData>
                if (p1.state.success) {
                    activity.setLoading(false)
                    p1.data?.let { activity.setProcessData(it) }
                    activity.goToStep(1)
                }
            }
        }
    }
}
