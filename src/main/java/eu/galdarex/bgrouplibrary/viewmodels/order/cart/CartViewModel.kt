package eu.galdarex.bgrouplibrary.viewmodels.order.cart

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.order.hasStock
import com.calvitro.mobile.lib.commerce.data.user.Address
import com.calvitro.mobile.lib.commerce.data.user.Department

import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.extensions.bgroup.findOrderEntriesBy
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.repository.CartRepository
import eu.galdarex.bgrouplibrary.repository.DepartmentRepository
import eu.galdarex.bgrouplibrary.repository.Repository
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.viewmodels.AbstractViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class implements all complex logic around cart.
 */
open class CartViewModel(application: Application) :
        AbstractViewModel(application) {

    /******************************* CART REPOSITORY CALLS *******************************/

    @JvmField internal val cartRepository: CartRepository = CartRepository.getInstance(application)
    /**
     * Address currently checked for same day delivery
     */
    private val currentAddressForSameDayDelivery = MutableLiveData<Address>()
    /**
     * Same day delivery data retrieved from server
     */
    protected val sameDayDeliveryData = MutableLiveData<SameDayDeliveryData>()

    /**
     * Getter for [sameDayDeliveryData], empty data if nothing has been retrieved yet
     */
    fun sameDayData() = sameDayDeliveryData.value ?: SameDayDeliveryData(emptyList())

    /**
     * This call loads cart from hybris.
     * @param reducedCart whether reduced cart should be loaded. <b>false</b> by default.
     */
    fun retrieveCart(reducedCart: Boolean = false): LiveData<Repository.Result<Cart>> {
        // Each call gets its own LiveData, which receives exactly one posted result.
        val cart = MutableLiveData<Repository.Result<Cart>>()
        viewModelScope.launch(Dispatchers.IO) {
            cart.postValue(cartRepository.retrieveInitCart(reducedCart))
        }
        return cart
    }

    /**
     * This method refreshes cart summary.
     *
     * @param fireAndForget if <b>true</b>, observer will not receive any call at the end of execution. Useful when we
     * want to update summary only in app code. <b>false</b> by default.
     * @param readTimeoutInMillis read timeout passed to the repository call, <b>null</b> by default.
     */
    @JvmOverloads
    fun cartSummarySynced(fireAndForget: Boolean = false, readTimeoutInMillis: Long? = null): LiveData<Repository.Result<SummaryData>> {
        val summaryData = MutableLiveData<Repository.Result<SummaryData>>()
        viewModelScope.launch(Dispatchers.IO) {
            // In fire-and-forget mode the request is still made, but the returned LiveData never
            // receives a value.
            if (fireAndForget) {
                cartRepository.cartSummarySynced(readTimeoutInMillis)
            } else {
                summaryData.postValue(cartRepository.cartSummarySynced(readTimeoutInMillis))
            }
        }
        return summaryData
    }

    /**
     * This method sets payment mode on cart and reloads the cart afterwards.
     *
     * @return cart object in callback
     */
    fun setPaymentModeAndLoadCart(paymentMode :String): LiveData<Repository.Result<Cart>> {
        val cart = MutableLiveData<Repository.Result<Cart>>()
        viewModelScope.launch(Dispatchers.IO) {
            // The outcome of setting the payment mode is ignored; the cart is reloaded either way.
            cartRepository.setCartPaymentMode(paymentMode)
            cart.postValue(cartRepository.retrieveInitCart(false))
        }
        return cart
    }

    /**
     * Checks whether same day delivery is available for given address and sets it as the current delivery address.
     *
     * Cached same day delivery data is used. If we need to refresh it, pass <b>false</b> in [useCache] field
     * and the retrieve from server will be made.
     */
    @JvmOverloads
    fun isSameDayDeliveryActive(deliveryAddress: Address, useCache: Boolean = true): LiveData<Boolean> {
        val dataCallback: MutableLiveData<Boolean> = MutableLiveData()
        // This uses setValue, so the method must be called on the main thread; the address is
        // stored before the coroutine starts so the check below reads it.
        currentAddressForSameDayDelivery.value = deliveryAddress
        viewModelScope.launch(Dispatchers.IO) {
            if (!useCache) refreshSameDayDeliveryData()
            // The refresh above has already posted its value before this switch, and LiveData
            // values are read on the main thread.
            withContext(Dispatchers.Main) {
                dataCallback.postValue(isAddressInsideAndStockAvailable())
            }
        }
        return dataCallback
    }

    /**
     * Check if current [Address] is same day delivery eligibile
     */
    internal fun isAddressInsideAndStockAvailable(): Boolean {
        val addr = currentAddressForSameDayDelivery.value
        // No cached data or a null mode list falls through to false. Otherwise the result is true
        // when at least one mode has a matching address and stock.
        sameDayDeliveryData.value?.sameDayDeliveryModeList?.apply {
            filter {
                // An entry with no address never matches, because the safe call yields null, which
                // is not true.
                it?.address?.hasSameAddressId(addr) == true && it.hasStock()
            }.takeIf {
                !it.isNullOrEmpty()
            }?.run {
                return true
            }
        }
        return false
    }

    /**
     * Addresses match by id only. An entry address whose id is null matches when the current
     * address or its id is null, because null == null is true.
     */
    private fun Address?.hasSameAddressId(
            deliveryAddress: Address?
    ): Boolean = deliveryAddress?.id == this?.id

    /**
     * This call refresh [sameDayDeliveryData]. Details mabye found in [CartRepository.sameDayDeliveryData] method.
     */
    protected fun refreshSameDayDeliveryData(): SameDayDeliveryData? =
            cartRepository.sameDayDeliveryData().takeIf { result -> result.status.isSuccess }?.run {
                // Only a successful result with non-null data replaces the cache. A success with
                // null data keeps the old value and returns null.
                this.data?.let { sameDayDeliveryData.postValue(it) }
                this.data
            }

    /**
     * It sets addressID on cart.
     *
     * @param addressId addressId
     * @param saveToCartManager if <b>true</b>, the cart from a successful call is saved at [CartManager].
     * Be careful, if there is any difference - data flow will be broken.
     *
     */
    fun setAddressToCart(addressId: String, saveToCartManager: Boolean? = false): LiveData<Repository.Result<Cart>> {
        val cart = MutableLiveData<Repository.Result<Cart>>()
        viewModelScope.launch(Dispatchers.IO) {
            cartRepository.setAddressToCart(addressId).apply {
                // Null and false for saveToCartManager both skip the save; only true with a
                // successful, non-null cart saves.
                if (this.status.isSuccess && this.data != null && saveToCartManager == true) {
                    CartManager().save(this.data)
                }
            }.also {
                // The result is posted whether or not it was saved.
                cart.postValue(it)
            }
        }

        return cart
    }

    /**
     * Remove product from cart
     *
     * @param materialId MaterialId of entry we want to remove
     * @param cart current cart object used to find orderEntry
     * @param shouldValidateCart Validate cart on success if requested
     * @return [DeleteAndValidationResponse] with the result of removal and optional validation
     */
    fun delete(materialId: String, cart: Cart?,
               shouldValidateCart: Boolean = false): LiveData<DeleteAndValidationResponse> {
        val deleteLiveData = MutableLiveData<DeleteAndValidationResponse>()
        viewModelScope.launch(Dispatchers.IO) {
            val orderEntries = cart?.findOrderEntriesBy(materialId)
            withContext(Dispatchers.Main) {
                // This runs on Main because observeForever must be called on the main thread.
                val deleteOrderEntriesLiveData = DefaultCartEntryController(getApplication(), null).onClear(orderEntries)
                deleteOrderEntriesLiveData.observeForever { callback ->
                    val isSuccess = callback.isSuccess
                    if (isSuccess) {
                        viewModelScope.launch(Dispatchers.IO) {
                            // After a successful clear, the cart is reloaded in full and saved to
                            // CartManager. The answer is posted even if the reload fails.
                            cartRepository.retrieveInitCart(false).apply {
                                if (this.status?.isSuccess == true) {
                                    CartManager().save(this.data)
                                }
                            }.also {
                                if (!shouldValidateCart) {
                                    // Without validation, the message stays null and success
                                    // reflects only the clear.
                                    deleteLiveData.postValue(DeleteAndValidationResponse(null, isSuccess))
                                } else {
                                    // The department is the repository's current value; if it is
                                    // null, a null uid goes to validation.
                                    val deptRep = DepartmentRepository.getInstance(ApiClient.instance)
                                    val department = deptRep.selectedDepartment.value as Department?
                                    cartRepository.validateCart(department?.uid).apply {
                                        if (this.status.isSuccess) {
                                            if (this.data?.cartModifications.isNullOrEmpty()) {
                                                // When validation finds no modifications, the
                                                // message is an empty string and the result is true.
                                                // Failure paths post a null message.
                                                deleteLiveData.postValue(DeleteAndValidationResponse("", true))
                                            } else {
                                                deleteLiveData.postValue(DeleteAndValidationResponse(
                                                        CartFragment.getValidationErrorAsString(this.data), false))
                                            }
                                        } else {
                                            deleteLiveData.postValue(DeleteAndValidationResponse(null, false))
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed clear skips the reload and validation.
                        deleteLiveData.postValue(DeleteAndValidationResponse(null, false))
                    }
                }
            }
        }

        return deleteLiveData
    }

    /**
     * This call validate cart data and check stock availability in given department
     *
     * @param department department used for retrieved cart data and availability check
     * @return [CartModificationList] retrieved from server
     */
    fun validateCart(department: Department?): LiveData<Repository.Result<CartModificationList>> {
        val cartModification = MutableLiveData<Repository.Result<CartModificationList>>()
        viewModelScope.launch(Dispatchers.IO) {
            cartModification.postValue(cartRepository.validateCart(department?.uid))
        }
        return cartModification
    }

    /**
     * Switching the department: the new one is selected (DepartmentRepository.selectDepartment), then, unless
     * the cart was empty, its entries are added to the new department's cart. Emits the selection's result.
     */
    fun loadCartEntries(owner: androidx.lifecycle.LifecycleOwner, department: Department?, entries: List<com.calvitro.mobile.lib.commerce.data.order.OrderEntry>,
                        user: com.calvitro.mobile.lib.commerce.data.user.User?, isEmpty: Boolean): LiveData<Any?> {
        val app = getApplication<Application>()
        val result = MutableLiveData<Any?>()
        DepartmentRepository.getInstance(app).selectDepartment(app, department).observe(owner) { selected ->
            if (isEmpty) result.postValue(selected)
            else eu.galdarex.bgrouplibrary.repository.OrderRepository2.getInstance(app)
                .pureAddToCart(entries, user, department?.uid, true).observe(owner) { result.postValue(selected) }
        }
        return result
    }
}
