/*
 * Backs a product availability view with prices, stock and click-and-collect state. The caller
 * first sets the context fields: material, sales status, point of service, user, department and
 * the display flags. Each load method starts a coroutine on Dispatchers.IO and returns a new
 * LiveData that gets a single posted result. The hide flags are lazy and fixed at first read, so
 * user, isCart, forceHide and isServicePage must be set before either flag is read. Other methods
 * build localized stock labels and check sales-status codes.
 */
package eu.galdarex.bgrouplibrary.viewmodels.productdetail

import app.gift.StockStatus
import android.app.Application
import android.os.Handler

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.commerce.data.store.PointOfServiceList
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User

import eu.galdarex.bgrouplibrary.data.product.data.NameDummyPosClickAndCollect
import eu.galdarex.bgrouplibrary.repository.CartRepository
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.repository.UserRepository
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.viewmodels.AbstractViewModel
import eu.galdarex.bgrouplibrary.views.AvailabilityView.MaterialStockAndPriceReceiver

import java.util.concurrent.TimeUnit

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AvailabilityViewModel(application: Application) : AbstractViewModel(application) {

    lateinit var lifecycleOwner: LifecycleOwner

    // null or zero falls back to a single unit
    var amount: Long? = 1L
        set(value) {
            field = if (value == null || value.toInt() == 0) 1L else value
        }
    var isCart: Boolean = false
    var materialStockReceiver: MaterialStockAndPriceReceiver? = null

    var isServicePage = false
    var forceHide = false
    var hideClickCollect = true

    var material: MaterialVariantOption? = null
    var salesStatus: String? = null
    var pointOfService: PointOfService? = null
    var user: User? = null
    var department: Department? = null

    private val userRepo: UserRepository by lazy {
        UserRepository.getInstance(application)
    }

    private val cartRepository: CartRepository by lazy {
        CartRepository.getInstance(application)
    }

    /**
     * Evaluated once: a null user counts as anonymous, so the view stays hidden until a known
     * non-anonymous user was set beforehand.
     */
    val hideForAnonymous: Boolean by lazy {
        user?.isAnonymous ?: true
    }

    /**
     * Cart mode only honours forceHide, e.g. isCart true and forceHide false gives false even for
     * an anonymous user on a service page.
     */
    val hideAll: Boolean by lazy {
        if (isCart) forceHide
        else hideForAnonymous || forceHide || isServicePage
    }

    /**
     * Runs three repository calls in order: cart entry prices, material price and stock. Each
     * successful result is copied into the mutable entry from the IO thread. Only the stock result
     * reaches the returned LiveData.
     */
    fun loadStockAndPrices(entry: OrderEntry?): LiveData<Repository.Result<MaterialStock>> {
        val data: MutableLiveData<Repository.Result<MaterialStock>> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            // A null entry queries entry number "0".
            val result = cartRepository.loadCartEntryPrices(
                eMail = ApiClient.client.resolveUserId(null),
                cartId = ApiClient.client.resolveCartId(null),
                entryNumber = entry?.entryNumber?.toString() ?: "0"
            )

            if (result.status.isSuccess && result.data != null) {
                entry?.basePrice = result.data!!.basePrice
                entry?.totalPrice = result.data!!.totalPrice
                entry?.basePriceGross = result.data!!.basePriceGross
                entry?.totalPriceGross = result.data!!.totalPriceGross
            }

            // The larger of entry quantity and amount, e.g. entry quantity 3 and amount 5 gives 5,
            // and both null gives 1; price and stock are requested for this quantity.
            val quantity = getQuantity(entry?.quantity, amount)

            val result2 =
                cartRepository.loadMaterialPrice(
                    material?.code ?: "",
                    quantity.toString()
                )
            if (result2.status.isSuccess && result2.data != null) {
                entry?.priceInfos = result2.data
            }
            val result3 =
                cartRepository.loadStockAndStockAtPointOfService(
                    material?.code ?: "",
                    quantity.toString()
                )

            // The result is posted whether or not it succeeded, so observers must check its
            // status; success additionally updates the product's stock fields.
            if (result3.status.isSuccess && result3.data != null) {
                entry?.product?.stock = result3.data!!.stock
                entry?.product?.stockAtPointOfService = result3.data!!.stockAtPointOfService
                data.postValue(result3)
            } else {
                data.postValue(result3)
            }
        }
        return data
    }

    private fun getQuantity(quantity: Long?, amount: Long?) =
        max(quantity ?: 1L, amount ?: 1L)


    /**
     * A null materialCode becomes an empty string; the result is posted unchanged in both
     * branches.
     */
    fun loadStockAndStockAtProfiPoint(materialCode: String?, amount: String = "1"): LiveData<Repository.Result<MaterialStock>> {
        val data: MutableLiveData<Repository.Result<MaterialStock>> = MutableLiveData()

        viewModelScope.launch(Dispatchers.IO) {
            val result = cartRepository.loadStockAndStockAtPointOfService(materialCode ?: "", amount)
            if (result.status.isSuccess && result.data != null) {
                data.postValue(result)
            } else {
                data.postValue(result)
            }
        }

        return data
    }

    /**
     * Returns the repository's LiveData directly. The postal code comes from the user's default
     * billing address for the department, or is null when the user is absent.
     */
    fun loadPosData(): LiveData<Repository.Result<PointOfServiceList>> {
        return userRepo.getPointOfServiceData(
            false,
            user?.getDefaultBillingAddress(department)?.postalCode,
            null
        )
    }

    fun setClickAndCollectPosToCart(pointOfService: PointOfService?): LiveData<Repository.Result<Void>> {
        val data: MutableLiveData<Repository.Result<Void>> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            data.postValue(
                cartRepository.setClickAndCollectPosToCart(
                    if (pointOfService?.name == NameDummyPosClickAndCollect.INSTANCE.get()) null
                    else pointOfService?.name
                )
            )
        }
        return data
    }

    /**
     * Localizes the status label key first, then inserts that text and the point of service's
     * display name into the "stock_available_at_profi_point" template; a null status gives an
     * empty key.
     */
    fun buildClickAndCollectLabel(stockStatus: StockStatus?) =
        LocalizationManager.localizeWithArgs(
            "stock_available_at_profi_point",
            LocalizationManager.localizeWithArgs(stockStatus?.labelKey.orEmpty()).toString(),
            pointOfService?.displayName ?: ""
        ).toString()

    /**
     * Joins the status label and the central-warehouse text with one space.
     */
    fun buildCentralWarehouseLabel(stockStatus: StockStatus?) =
        LocalizationManager.localizeWithArgs(stockStatus?.labelKey.orEmpty()).toString() + " " +
                LocalizationManager.localizeWithArgs("stock_available_at_central_warehouse").toString()

    fun loadPredefinedData(entry: OrderEntry?, cart: Cart?): LiveData<PredefinedStockData> {
        val liveData: MutableLiveData<PredefinedStockData> = MutableLiveData()
        val data = PredefinedStockData(entry, cart)
        // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
        // as main; the data is posted after 50 ms.
        Handler().postDelayed({ liveData.postValue(data) }, TimeUnit.MILLISECONDS.toMillis(50))
        return liveData
    }

    /**
     * Exact string match; a null salesStatus gives false.
     */
    fun isNoInfoAvailabeFor90SalesStatus(): Boolean {
        return "90" == salesStatus
    }

    /**
     * True only when all three hold: status code 10, 80 or 81, SPECIAL stock status, and a
     * non-null description.
     */
    fun isNoInfoAvailabeFor10Or80Or81SalesStatus(stockStatus: StockStatus?, stockDescription: String?): Boolean {
        return (salesStatus == "10" || salesStatus == "80" || salesStatus == "81")
                && stockStatus == StockStatus.SPECIAL
                && stockDescription != null
    }

}
