/*
 * Adapts one ResponseReceiver to four uses chosen by the constructor: cart changes from the
 * product list, cart changes from the related sets, caching a data response before forwarding it,
 * and collecting the user and department address responses. Each constructor puts its arguments
 * into the untyped owner, callback and extra fields and sets type. Every handler casts those
 * fields back according to type, so a field means something different in each mode. In the address
 * mode, each response or error removes its request type from the owner's pending map and records
 * the result, then calls postResult, which publishes only once the callback's pending map is
 * empty.
 */
package app.product.related

import cache.TimedCache
import app.chemical.SummaryViewBinding
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.ui.common.VibrationHelper
import app.gift.ConfirmCallback
import app.util2.AppUtils
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import com.calvitro.mobile.lib.commerce.data.user.AddressList
import com.calvitro.mobile.lib.commerce.data.user.Department
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.repository.AddressBuckets
import eu.galdarex.bgrouplibrary.repository.AddressRepository
import eu.galdarex.bgrouplibrary.repository.BackendError
import eu.galdarex.bgrouplibrary.repository.ResultStatus
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.repository.UserDepartmentPair
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker
import java.util.HashMap

/**
 * Response receiver whose behaviour is selected by [type]: cart updates from the product list or
 * the related sets, cached data requests, and the combined user/department address requests.
 */
class MultiResponseReceiver : ResponseReceiver<Any?> {
    /**
     * Holds the ProductListAdapter, the related-set ItemViewHolder, the collecting
     * SummaryViewBinding or the cache key string, depending on type.
     */
    val owner: Any
    /**
     * Holds the cart retry action (read back as ConfirmCallback), the RelatedSetsAdapter, the
     * SummaryViewBinding checked by postResult, or the wrapped ResponseCallback.
     */
    val callback: Any
    val type: Int
    /**
     * Holds the ProductItemViewHolder, the retry action, the request type key or the TimedCache.
     */
    val extra: Any

    constructor(
        fetcher: ProductListAdapter,
        listener: CartRetryAction,
        itemHolder: ProductItemViewHolder,
    ) : super() {
        type = TYPE_ADAPTER
        owner = fetcher
        callback = listener
        extra = itemHolder
    }

    /**
     * Stores the adapter in callback and the row holder in owner, the reverse of the product-list
     * layout; the TYPE_SET handlers read them back in this order.
     */
    constructor(
        productList: RelatedSetsAdapter,
        articleCode: CartRetryAction,
        cartListener: ItemViewHolder,
    ) : super() {
        type = TYPE_SET
        callback = productList
        extra = articleCode
        owner = cartListener
    }

    /**
     * The request type is the key this response fills; postResult reads the keys "user" and
     * "department".
     */
    constructor(viewModel: SummaryViewBinding, requests: SummaryViewBinding, requestType: String) : super() {
        type = TYPE_VIEWMODEL_RAW
        owner = viewModel
        callback = requests
        extra = requestType
    }

    /**
     * Caching mode: a non-null payload is stored in the TimedCache under the receiver key before
     * the wrapped callback sees the response.
     */
    constructor(receiver: String, receivers: com.calvitro.mobile.lib.http.response.ResponseCallback<*, *>, alternative: TimedCache) : super() {
        type = TYPE_DATA
        owner = receiver
        callback = receivers
        extra = alternative
    }

    override fun onResponse(value: ResponseWrapper<Any?>?) {
        when (type) {
            TYPE_ADAPTER -> {
                // The !! makes a null wrapper throw here, while the related-set branch passes a
                // null modification on.
                val cart = value!!.data as CartModification?
                val outer = owner as ProductListAdapter
                val listener = outer.listener
                val enabled = outer.enabled
                val addingCart =
                    callback as ConfirmCallback
                // The modification is reported with the adapter's current enabled flag. The row
                // then restores its cart button, hides its spinner, vibrates and logs analytics.
                listener.onCartModified(cart, addingCart, enabled)
                val itemHolder = extra as ProductItemViewHolder
                AppUtils.setVisible(itemHolder.cartButton)
                AppUtils.setGone(itemHolder.progressBar)
                VibrationHelper.vibrate(outer.fragment.context)
                AnalyticsTracker.trackCartModification(cart)
            }
            TYPE_SET -> {
                val cartModification = value?.data as CartModification?
                val set = callback as RelatedSetsAdapter
                // Related sets always report with enabled set to true.
                set.cartModificationListener.onCartModified(cartModification, extra as ConfirmCallback, true)
                val cartListener = owner as ItemViewHolder
                AppUtils.setVisible(cartListener.viewBinding.actionButton)
                AppUtils.setGone(cartListener.viewBinding.progressBar)
                VibrationHelper.vibrate(set.activity)
                AnalyticsTracker.trackCartModification(cartModification)
            }
            TYPE_DATA -> {
                // The wrapped callback is invoked in every case, including a null wrapper or a
                // null payload; only caching is skipped then.
                if (value != null) {
                    val data = value.data
                    if (data != null) {
                        (extra as TimedCache).put(owner as String, data)
                    }
                }
                (callback as com.calvitro.mobile.lib.http.response.ResponseCallback<Any?, ErrorList>).onResponse(value)
            }
            else -> {
                val cacheKey = owner as SummaryViewBinding
                val pending = cacheKey.database as HashMap<String, Any?>
                val requestType = extra as String
                // Removing the key marks this request as done. Storing the response under the same
                // key in dao makes it available to postResult.
                pending.remove(requestType)
                (cacheKey.dao as HashMap<String, Any?>)[requestType] = value
                postResult()
            }
        }
    }

    override fun onErrorList(value: ResponseWrapper<ErrorList>?) {
        when (type) {
            // Only the caching mode forwards error lists; every other mode falls back to the base
            // receiver's handling.
            TYPE_DATA -> (callback as com.calvitro.mobile.lib.http.response.ResponseCallback<Any?, ErrorList>).onErrorList(value)
            else -> super.onErrorList(value)
        }
    }

    override fun onError(value: ResponseWrapper<ErrorList>?) {
        when (type) {
            TYPE_ADAPTER -> {
                // A failure is reported as a fresh CartModification whose statusCode is "error",
                // so listeners get success and failure through the same onCartModified call.
                val modification = CartModification()
                modification.statusCode = "error"
                val productListAdapter = owner as ProductListAdapter
                val cartListener = productListAdapter.listener
                val enabled = productListAdapter.enabled
                val listener =
                    callback as ConfirmCallback
                cartListener.onCartModified(modification, listener, enabled)
                val listener2 = extra as ProductItemViewHolder
                AppUtils.setVisible(listener2.cartButton)
                // The button and spinner are restored as on success, but a failure brings no
                // vibration and no analytics.
                AppUtils.setGone(listener2.progressBar)
            }
            TYPE_SET -> {
                val cartModification = CartModification()
                cartModification.statusCode = "error"
                val set = callback as RelatedSetsAdapter
                set.cartModificationListener.onCartModified(
                    cartModification,
                    extra as ConfirmCallback,
                    true
                )
                val cartListener = owner as ItemViewHolder
                AppUtils.setVisible(cartListener.viewBinding.actionButton)
                AppUtils.setGone(cartListener.viewBinding.progressBar)
            }
            TYPE_DATA -> (callback as com.calvitro.mobile.lib.http.response.ResponseCallback<Any?, ErrorList>).onError(value)
            else -> {
                val cacheKey = owner as SummaryViewBinding
                val pending = cacheKey.database as HashMap<String, Any?>
                val requestType = extra as String
                pending.remove(requestType)
                (cacheKey.settingsSource as HashMap<String, Any?>)[requestType] = value
                postResult()
            }
        }
    }

    /**
     * Once no request is pending, publishes either the first error or the collected addresses.
     */
    fun postResult() {
        // Nothing is published while the callback's pending map still has entries, so only the
        // call that empties it posts a result.
        val result = callback as SummaryViewBinding
        if ((result.database as HashMap<*, *>).isEmpty()) {
            val cacheKey = owner as SummaryViewBinding
            val liveData = result.settingsRef as androidx.lifecycle.MutableLiveData<Any?>
            // Errors take precedence over collected data. A user error is posted before a
            // department error; if settingsSource holds only other keys, nothing is posted at all.
            if ((cacheKey.settingsSource as HashMap<*, *>).isNotEmpty()) {
                val errors = cacheKey.settingsSource as HashMap<String, ResponseWrapper<*>?>
                if (errors["user"] != null) {
                    // A BackendError is built only when the error response carries an ErrorList
                    // payload; otherwise the error status gets null.
                    liveData.postValue(
                        ResultWrapper<Any?>(
                            ResultStatus.ofError(
                                if (errors["user"]!!.data != null) BackendError(
                                    errors["user"]!!.data as ErrorList?
                                ) else null
                            ),
                            null
                        )
                    )
                } else if (errors["department"] != null) {
                    liveData.postValue(
                        ResultWrapper<Any?>(
                            ResultStatus.ofError(
                                if (errors["department"]!!.data != null) BackendError(
                                    errors["department"]!!.data as ErrorList?
                                ) else null
                            ),
                            null
                        )
                    )
                }
            } else {
                // A null dao map means nothing is posted.
                val responses = cacheKey.dao as HashMap<String, ResponseWrapper<*>?>?
                if (responses != null) {
                    val userResponse = responses["user"]
                    // Both address lists are merged into the single AddressBuckets taken from the
                    // callback's converter, which is later cached and posted.
                    val addressOption = result.converter as AddressBuckets
                    if (userResponse != null) {
                        val userData = userResponse.data
                        if (userData != null) {
                            val userArray = userData as AddressList
                            if (userArray.addresses != null) {
                                // User addresses go in the first list slot with the uid of the
                                // user's unit, and the department slot stays null.
                                AddressBuckets.addAddresses(
                                    addressOption, userArray.addresses, null, (result.user as User).unit.uid
                                )
                            }
                        }
                    }
                    val departmentResponse = responses["department"]
                    if (departmentResponse != null) {
                        // Department addresses are added only when the callback holds a
                        // department, and they are tagged with that department's uid.
                        val department = result.department as Department?
                        if (department != null) {
                            val departmentData = departmentResponse.data
                            if (departmentData != null) {
                                val departmentArray = departmentData as AddressList
                                if (departmentArray.addresses != null) {
                                    AddressBuckets.addAddresses(
                                        addressOption,
                                        null,
                                        departmentArray.addresses,
                                        department.uid
                                    )
                                }
                            }
                        }
                    }
                    (result.pendingTask as AddressRepository).cache.put(
                        result.callback as UserDepartmentPair,
                        addressOption
                    )
                    // The buckets are first put in the repository cache under the callback's
                    // UserDepartmentPair. Success is then posted even when neither response added
                    // any addresses.
                    liveData.postValue(ResultWrapper<Any?>(ResultStatus.ofSuccess(false), addressOption))
                }
            }
        }
    }

    companion object {
        /**
         * Only the constructors set these codes; onResponse and onError handle any code not
         * matched earlier as the address mode.
         */
        private val TYPE_ADAPTER: Int = 0
        private val TYPE_SET: Int = 1
        private val TYPE_DATA: Int = 2
        private val TYPE_VIEWMODEL_RAW: Int = 3
    }
}
