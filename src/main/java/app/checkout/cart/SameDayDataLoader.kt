/*
 * Refreshes the view model's same-day data, then runs SameDayDataLoadTask as a block on the main
 * dispatcher.
 */
package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import kotlinx.coroutines.withContext

class SameDayDataLoader(
    private val viewModel: SameDayDeliveryViewModel,
    private val liveData: MutableLiveData<SameDayDeliveryData>
) {
    suspend fun load() {
        // The returned data is dropped; a successful result has already been posted to
        // sameDayDataLiveData.
        viewModel.loadSameDayDelivery()
        val task = SameDayDataLoadTask(viewModel, liveData)
        withContext(viewModel.mainDispatcher, task)
    }
}
