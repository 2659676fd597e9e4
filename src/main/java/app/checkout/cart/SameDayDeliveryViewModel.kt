package app.checkout.cart

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.CartApi
import app.login.mfa.BaseViewModel
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import com.calvitro.mobile.lib.commerce.data.user.Address
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import com.calvitro.mobile.lib.commerce.data.order.Cart
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class SameDayDeliveryViewModel @JvmOverloads constructor(
    application: Application,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel(application) {

    @JvmField val repository = CartCustomerRepository.FACTORY.getInstance(application) as CartCustomerRepository
    @JvmField val addressLiveData = MutableLiveData<Address>()
    val sameDayDataLiveData = MutableLiveData<SameDayDeliveryData>()

    companion object {

        // True when the current address has a same-day delivery option with stock.
        @JvmStatic
        fun hasSameDayOption(viewModel: SameDayDeliveryViewModel) = viewModel.addressLiveData.value
            .let { address ->
                val data = viewModel.sameDayDataLiveData.value
                // False when the list is null or empty. Otherwise true only if some entry has an
                // address whose id equals the current address id and also has stock.
                data?.sameDayDeliveryModeList?.isNotEmpty() == true &&
                        data?.sameDayDeliveryModeList
                            ?.mapNotNull {
                                it?.takeIf { d ->
                                    d.address?.let { deliveryAddress -> address?.id == deliveryAddress.id } == true &&
                                            d.hasStock()
                                }

                            }
                            ?.isNotEmpty() == true
            }

    }


    /**
     * Returns the data only when the call reports success, otherwise null; only that non-null data
     * is handed to sameDayDataLiveData.
     */
    fun loadSameDayDelivery() = (BaseRepository.executeCall(
        BaseRepository.getService(CartApi::class.java).sameDayDeliveryData
    ))
        .let { if (it.state.success) it.data as SameDayDeliveryData? else null }
        ?.also(sameDayDataLiveData::postValue)

    /**
     * Returns a new live data at once and fills it later on ioDispatcher, so observe the returned
     * instance. It carries the current cart's result (a ResultWrapper, whatever its state), the
     * one the product detail screen reads its delivery point of service from.
     */
    fun loadAddressItems(forceRefresh: Boolean) = MutableLiveData<ResultWrapper<*>>()
        .also {
            viewModelScope.launch(ioDispatcher) {
                FetchResultTask(it, this@SameDayDeliveryViewModel, forceRefresh, null).invokeSuspend(Unit)
            }
        }

    /**
     * The full current cart of the cart screen, loaded on ioDispatcher; the LiveData gets one
     * result. No cart is cached here, so every call loads it (forceRefresh changes nothing); an
     * anonymous user's cart code becomes the stored cart id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getCart(forceRefresh: Boolean) = MutableLiveData<ResultWrapper<Cart>>().also {
        viewModelScope.launch(ioDispatcher) {
            val api = BaseRepository.getService(CartApi::class.java)
            @Suppress("UNCHECKED_CAST")
            val result = BaseRepository.executeCall(api.retrieveInitializedCart(ApiClient.client.resolveUserId(null),
                ApiClient.client.resolveCartId(null), false, ApiClient.client.department?.uid, false)) as ResultWrapper<Cart>
            // The anonymous user's cart code is kept as the cart id, by which that cart is asked for
            // afterwards and merged at the login; a registered user's cart is "current", and a load
            // while logging in must not put the new user's cart in the anonymous one's place.
            if (ApiClient.client.userInfo.isAnonymous)
            result.data?.code?.let { code -> ApiClient.client.userInfo.cartId = code; ApiClient.client.saveUserInformation(ApiClient.client.userInfo, ApiClient.client.userInfo.userId) }
            it.postValue(result)
        }
    }

    /**
     * Sets the payment mode on the current cart, then reads the cart again (blocking: call it on
     * ioDispatcher). A failed save is returned as it is; otherwise the reloaded cart's result.
     */
    fun savePaymentMode(paymentModeCode: String?): ResultWrapper<Cart>? {
        val api = BaseRepository.getService(CartApi::class.java)
        val userId = ApiClient.client.resolveUserId(null)
        val cartId = ApiClient.client.resolveCartId(null)
        val saved = BaseRepository.executeCall(api.updatePaymentMode(userId, cartId, paymentModeCode))
        @Suppress("UNCHECKED_CAST")
        if (!saved.state.success) return saved as ResultWrapper<Cart>
        @Suppress("UNCHECKED_CAST")
        return BaseRepository.executeCall(
            api.retrieveInitializedCart(userId, cartId, false, ApiClient.client.department?.uid, false)
        ) as ResultWrapper<Cart>
    }
}
