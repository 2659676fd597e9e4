package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.gift.ProductStockHolder
import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.CartRepository
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.RepositoryError
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.viewmodels.productdetail.AvailabilityViewModel
import androidx.lifecycle.map
import eu.galdarex.bgrouplibrary.repository.UserRepository
import kotlin.concurrent.thread

/**
 * State and loads of the availability view (AvailabilityIncludingClickCollect): the stock of the
 * shown material (in the warehouse and at the chosen point of service) and the store list to pick
 * a point of service from.
 */
class ClickCollectViewModel {

    var selectedPointOfService: PointOfService? = null
    var user: User? = null
    var department: Department? = null
    var isCartEmpty: Boolean = true
    lateinit var lifecycleOwner: LifecycleOwner

    var isLoading: Boolean = false
    var isReady: Boolean = false
    var shouldRefresh: Boolean = false

    var selectedVariantOption: MaterialVariantOption? = null
    var selectedProduct: ProductStockHolder? = null
    var pendingMessage: String? = null

    /** The amount the stock is asked for (at least 1). */
    var pageIndex: Long? = 1L

    /** True while the whole row is to be hidden because checkout is possible anyway. */
    val canCheckout = MutableLiveData(false)

    val isAnonymous = MutableLiveData(user?.isAnonymous ?: false)

    /**
     * Stock of the material for the given amount, in the warehouse and at the user's point of service,
     * as the product page's AvailabilityViewModel loads it.
     */
    fun loadDetail(materialCode: String?, amount: String): LiveData<ResultWrapper<MaterialStock>> {
        isAnonymous.value = user?.isAnonymous ?: false
        return AvailabilityViewModel(ApiClient.instance).loadStockAndStockAtProfiPoint(materialCode, amount).map { wrap(it) }
    }

    /**
     * Stock of a cart entry's material for the entry's quantity. The row shows stock only; the
     * entry's price comes with the cart, so no price is loaded either way.
     */
    fun loadPriceForOrderEntry(entry: OrderEntry, skipPriceLoading: Boolean): LiveData<ResultWrapper<MaterialStock>> {
        val code = entry.product?.code
        val quantity = entry.quantity?.takeIf { it > 0 } ?: 1L
        return loadDetail(code, quantity.toString())
    }

    /** The stores (points of service) the user can pick from. */
    fun loadPointOfServiceList(): LiveData<ResultWrapper<PointOfServiceList>> {
        val source = UserRepository.getInstance(ApiClient.instance).getPointOfServiceData(true, null, null)
        val result = MediatorLiveData<ResultWrapper<PointOfServiceList>>()
        result.addSource(source) { result.value = wrap(it) }
        return result
    }

    /** The stock of the selected material again, now that the point of service changed. */
    fun loadStockAtPointOfService(pointOfService: PointOfService?): LiveData<ResultWrapper<MaterialStock>> {
        selectedPointOfService = pointOfService
        val amount = (pageIndex ?: 1L).coerceAtLeast(1L)
        return loadDetail(selectedVariantOption?.code, amount.toString())
    }

    private fun <T> load(call: () -> Repository.Result<T>): LiveData<ResultWrapper<T>> {
        val data = MutableLiveData<ResultWrapper<T>>()
        thread(start = true) { data.postValue(wrap(call())) }
        return data
    }

    private fun <T> wrap(result: Repository.Result<T>?): ResultWrapper<T> {
        val status = result?.status
        return if (status != null && status.isSuccess) {
            ResultWrapper(ResultStatus.ofSuccess(false), result.data)
        } else {
            val error = status?.error
            ResultWrapper(ResultStatus.ofError(RepositoryError(error?.code ?: 0, error?.message)), result?.data)
        }
    }
}
