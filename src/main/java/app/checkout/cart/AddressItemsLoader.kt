package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import com.calvitro.mobile.lib.commerce.data.product.ProductBase
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.StockData

class AddressItemsLoader(
    private val viewModel: SelectedAddressViewModel,
    private val liveData: MutableLiveData<List<AddressItemData>>,
    private val forceRefresh: Boolean
) {
    /**
     * Builds one item per delivery mode. For example, three stocks with two IN_STOCK give counts 2
     * and 3.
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
