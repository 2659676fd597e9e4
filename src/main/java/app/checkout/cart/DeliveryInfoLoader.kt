package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import eu.galdarex.bgrouplibrary.data.deliverymode.SameDayAndDepotDeliveryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine block of the shipping step: loads the same-day data for the view model's address (on
 * the caller's dispatcher) and hands the delivery info to liveData on the main dispatcher. Same-day
 * is active when the address has an option with stock; depot delivery (served from the same data,
 * like the depot address screens) is active when the address has an option at all, and delayed
 * when that option lacks stock.
 */
class DeliveryInfoLoader(
    private val viewModel: SameDayDeliveryViewModel,
    private val liveData: MutableLiveData<SameDayAndDepotDeliveryInfo>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.loadSameDayDelivery()
        val address = viewModel.addressLiveData.value
        val option = data?.sameDayDeliveryModeList
            ?.firstOrNull { it?.address?.id != null && it.address.id == address?.id }
        val sameDayActive = option.hasStock()
        withContext(viewModel.mainDispatcher) {
            liveData.value = SameDayAndDepotDeliveryInfo(sameDayActive, option != null, option != null && !option.hasStock())
        }
    }
}
