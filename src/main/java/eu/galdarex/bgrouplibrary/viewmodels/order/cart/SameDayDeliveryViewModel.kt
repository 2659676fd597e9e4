/*
 * Builds the lists that same-day delivery screens observe, on a background coroutine: availability
 * summaries per address, and article rows for the stocks of one address. loadAddressItems takes
 * cached or refreshed delivery data and turns each delivery mode into an AddressItemData with
 * in-stock and total counts. loadArticleItems reuses sameDayDeliveryStockDataList. When not using
 * the cache, it first refreshes that list from the mode whose address matches initialAddress, so
 * initialAddress should be set before that call. Each call returns a new LiveData that receives
 * one posted result.
 */
package eu.galdarex.bgrouplibrary.viewmodels.order.cart

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryStockData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import com.calvitro.mobile.lib.commerce.data.product.ProductBase
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SameDayDeliveryViewModel(application: Application) : CartViewModel(application) {
    /**
     * Stock entries of the selected address. It starts empty and is replaced only by an uncached
     * loadArticleItems call, whose result later cached calls reuse.
     */
    var sameDayDeliveryStockDataList: List<SameDayDeliveryStockData>? = listOf()

    // This value stores the initial address (for determining which address is the active one
    // within the list
    var initialAddress: Address? = null


    fun setSameDayDelivery(sameDayDeliveryData: SameDayDeliveryData?) {
        this.sameDayDeliveryData.value = sameDayDeliveryData
    }

    fun loadArticleItems(useCache: Boolean = true): LiveData<List<ArticleItemData>> {
        val response = MutableLiveData<List<ArticleItemData>>()
        viewModelScope.launch(Dispatchers.IO) {
            if (!useCache) {
                // If no mode matches the address, this stores an empty list. If initialAddress is
                // null, an entry whose address or id is null matches, because null equals null.
                sameDayDeliveryStockDataList = refreshSameDayDeliveryData()?.sameDayDeliveryModeList?.firstOrNull{ it?.address?.id == initialAddress?.id }?.stocks ?: listOf()
            }
            val filteredData = buildArticleItemData(
                sameDayDeliveryStockDataList,
                CartManager().load()
            )
            // Uses postValue because this code runs on the IO dispatcher rather than the main
            // thread.
            response.postValue(filteredData)
        }

        return response
    }

    internal fun buildArticleItemData(
        sameDayDeliveryStockDataList: List<SameDayDeliveryStockData>?,
        cart: Cart?
    ): List<ArticleItemData> {
        // A null or empty stock list gives an empty result; otherwise each stock entry becomes one
        // ArticleItemData, all sharing the same cart.
        return if (sameDayDeliveryStockDataList.isNullOrEmpty()) {
            listOf()
        } else {
            sameDayDeliveryStockDataList.map { ArticleItemData(it, cart) }
        }
    }

    fun loadAddressItems(useCache: Boolean = true): LiveData<List<AddressItemData>> {
        val response = MutableLiveData<List<AddressItemData>>()
        viewModelScope.launch(Dispatchers.IO) {
            val resp = if (useCache) sameDayData() else refreshSameDayDeliveryData()
            response.postValue(buildAddressData(resp))
        }

        return response
    }

    internal fun buildAddressData(sameDayDeliveryData: SameDayDeliveryData?) : List<AddressItemData> {
        return if (sameDayDeliveryData == null || sameDayDeliveryData.sameDayDeliveryModeList.isNullOrEmpty()) {
            listOf()
        } else {
            mutableListOf<AddressItemData>().apply {
                sameDayDeliveryData.sameDayDeliveryModeList?.forEach {
                    // Example: a mode with three stock entries, two of them IN_STOCK, gives
                    // shopAvailability 2 and totalAvailability 3. A null mode or null stocks give
                    // 0 for both counts.
                    val totalAvailability = it?.stocks?.size ?: 0
                    // number of stock entries that are in stock
                    val shopAvailability = it?.stocks?.filter { stock -> stock?.stockLevelStatus == ProductBase.StockLevelEnum.IN_STOCK.status }?.size ?: 0
                    add(
                        AddressItemData(
                            it?.address,
                            StockData(
                                it.hasStock(),
                                shopAvailability,
                                totalAvailability,
                                it?.stocks ?: emptyList()
                            )
                        )
                    )
                }
            }
        }

    }



}
