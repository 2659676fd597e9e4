/*
 * Selects the cart entries whose product code equals productCode and passes a copy of them to
 * ViewModelObserverTask, run on the main dispatcher.
 */
package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import kotlinx.coroutines.withContext

class CartProductEntriesLoader(
    private val cart: Cart?, private val productCode: String?,
    private val viewModel: SelectedAddressViewModel,
    private val resultLiveData: MutableLiveData<List<OrderEntry>>
) {
    suspend fun load() {
        // Entries stay null, rather than empty, when the cart is null or productCode is null or
        // empty.
        val entries = cart
            ?.takeIf { productCode?.isNotEmpty() == true }
            ?.let { order -> order.entries.filter { it.product.code == productCode } }
        val task = ViewModelObserverTask(viewModel, entries?.let { ArrayList(it) }, resultLiveData, null)
        withContext(viewModel.mainDispatcher) { task.invokeSuspend(Unit) }
    }
}
