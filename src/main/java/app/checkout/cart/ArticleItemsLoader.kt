package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData

class ArticleItemsLoader(
    private val forceRefresh: Boolean, private val viewModel: SelectedAddressViewModel,
    private val liveData: MutableLiveData<List<ArticleItemData>>
) {
    suspend fun load() {
        // Without forceRefresh, stocks are refetched for the selected address. No match or a
        // failed call leaves them empty.
        if (!forceRefresh) {
            viewModel.stocks = viewModel.selectedAddress?.id
                .let { selectedAddressId ->
                    viewModel.loadSameDayDelivery()
                        ?.sameDayDeliveryModeList
                        ?.find { it?.address?.id == selectedAddressId }
                        ?.stocks
                }
                .orEmpty()
        }
        val stocks = viewModel.stocks ?: listOf()
        val cart = CartManager().load()
        (if (stocks.isEmpty()) listOf<ArticleItemData>()
        else stocks.map {
            ArticleItemData(
                it,
                cart
            )
        }).also { liveData.postValue(it) }
    }
}
