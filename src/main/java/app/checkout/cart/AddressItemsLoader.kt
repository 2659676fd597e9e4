/*
 * Turns same-day delivery data into one AddressItemData per delivery mode and posts the list to
 * the given LiveData. With forceRefresh the data is read from the view model's
 * sameDayDataLiveData. Otherwise it comes from loadSameDayDelivery, which also posts a successful
 * result there. Instances have the shape of a coroutine block: invoke runs load with the supplied
 * continuation.
 */
package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import com.calvitro.mobile.lib.commerce.data.product.ProductBase
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.StockData

class AddressItemsLoader(
    private val viewModel: SelectedAddressViewModel,
    private val liveData: MutableLiveData<List<AddressItemData>>,
    private val forceRefresh: Boolean
) : (CoroutineScope, Continuation<*>) -> Any? {

    /** The form launch is given from Java: the continuation is the coroutine's own, so null here. */
    constructor(viewModel: SelectedAddressViewModel, liveData: MutableLiveData<List<AddressItemData>>,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, forceRefresh: Boolean) :
        this(viewModel, liveData, forceRefresh)

    /** Runs load as the launched coroutine's block. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        (this::load as (Continuation<Unit>) -> Any?).invoke(continuation as Continuation<Unit>)

    /**
     * A failed load, or data without a mode list, posts an empty list. For example, a mode with
     * three stocks, two of them IN_STOCK, becomes StockData(hasStock, 2, 3, those three stocks). A
     * mode whose stocks list is absent gives 0, 0 and an empty list.
     */
    suspend fun load() {
        // When set, the already loaded data is used instead of calling the backend again.
        val data = if (forceRefresh) viewModel.sameDayDataLiveData.value ?: SameDayDeliveryData(listOf())
        else viewModel.loadSameDayDelivery()
        (data?.sameDayDeliveryModeList?.mapNotNull { d ->
            AddressItemData(
                d?.address,
                StockData(
                    d.hasStock(),
                    (d?.stocks
                        ?.filter { it?.stockLevelStatus == ProductBase.StockLevelEnum.IN_STOCK.status }
                        ?.size ?: 0),
                    d?.stocks?.size ?: 0,
                    d?.stocks ?: listOf()
                )
            )
        } ?: listOf()).also { liveData.postValue(it) }
    }
}
