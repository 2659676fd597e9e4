package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import kotlinx.coroutines.CoroutineScope

/**
 * Follow-up of [SameDayDataLoader], run on the main dispatcher: hands the view model's loaded
 * same-day data to the caller's live data.
 */
class SameDayDataLoadTask(
    private val viewModel: SameDayDeliveryViewModel,
    private val liveData: MutableLiveData<SameDayDeliveryData>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        liveData.value = viewModel.sameDayDataLiveData.value
    }
}
