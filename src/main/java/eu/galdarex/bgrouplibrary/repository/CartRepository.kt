/*
 * Wraps the cart and product backend calls as methods that return a Result directly, each building
 * a Retrofit service interface with create (or createWith when a custom read timeout is requested)
 * and handing the call to execute. Most cart calls take the user and cart ids from
 * ApiClient.client rather than from their parameters, so that client state must be in place before
 * calling them. One shared instance is obtained through the companion's SingletonHolder.
 */
package eu.galdarex.bgrouplibrary.repository

import android.content.Context

import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.order.SameDayDeliveryData
import com.calvitro.mobile.lib.commerce.data.order.SummaryData
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock

import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitConfiguration
import eu.galdarex.bgrouplibrary.network.retrofit.RetrofitService

import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.utils.SingletonHolder

/*
 * Repository for cart related calls.
 */
class CartRepository private constructor(val context: Context) : Repository(context) {

    /**
     * The constructor is private, so instances come only through this holder, which is given the
     * constructor reference to build the CartRepository from a Context.
     */
    companion object : SingletonHolder<CartRepository, Context>(::CartRepository)

    /**
     * Unlike the calls below, the user e-mail, cart id and entry number all come from the caller
     * and are passed on unchanged, nulls included.
     */
    fun loadCartEntryPrices(eMail: String?, cartId: String?, entryNumber: String?): Result<OrderEntry> =
        execute(create(RetrofitService.Cart::class.java).entryPrices(eMail, cartId, entryNumber))

    /**
     * Uses the Product service, not Cart; code and amount are forwarded as given.
     */
    fun loadStockAndStockAtPointOfService(materialCode: String?, amount: String?): Result<MaterialStock> =
            execute(create(RetrofitService.Product::class.java).stockAndStockAtProfiPoint(materialCode, amount))

    /**
     * Makes a request only when both values are non-blank; a null or blank code or amount returns
     * an error Result with an empty PriceInfoResponseData and no network call.
     */
    fun loadMaterialPrice(materialCode: String?, amount: String?): Result<PriceInfoResponseData> =
            if (!materialCode.isNullOrBlank() && !amount.isNullOrBlank())
                /**
                 * Code and amount travel as one argument joined by a pipe, e.g. code "12345" and
                 * amount "3" become "12345|3".
                 */
                execute(create(RetrofitService.Product::class.java).materialPrice(materialCode + "|" + amount))
            else Result(
                    Status.createError(ERROR_UNKOWN),
                    PriceInfoResponseData()
            )

    /**
     * The reduced flag is forwarded as the third argument after the resolved user and cart ids.
     */
    fun retrieveInitCart(
            reduced: Boolean
    ): Result<Cart> = execute(create(RetrofitService.Cart::class.java).retrieveInitCart(
            ApiClient.client.resolveUserId(null),
            ApiClient.client.resolveCartId(null),
            reduced)
    )

    /**
     * A null, zero or negative timeout uses the default service from create; a positive value,
     * e.g. 5000, builds a separate configuration through RetrofitConfiguration.getWithTimeout and
     * creates the service from it.
     */
    fun cartSummarySynced(readTimeoutInMillis: Long? = null): Result<SummaryData> = execute(
        (if (readTimeoutInMillis == null || readTimeoutInMillis <= 0)
            create(RetrofitService.Cart::class.java)
        else
            createWith(
                RetrofitConfiguration.getWithTimeout(ApiClient.instance, readTimeoutInMillis),
                RetrofitService.Cart::class.java
            )
        ).cartSummarySynced(
            ApiClient.client.resolveUserId(null),
            ApiClient.client.resolveCartId(null)
        )
    )

    /**
     * deliveryForm is non-null asserted, so passing null throws a NullPointerException before any
     * request; extraExpress is sent before the form.
     */
    fun setDeliveryModeData(deliveryForm: DeliveryForm?, extraExpress: String? ): Result<Void> =
            execute(create(RetrofitService.Cart::class.java).setDeliveryModeData(
                    ApiClient.client.resolveUserId(null),
                    ApiClient.client.resolveCartId(null),
                    extraExpress,
                    deliveryForm!!)
            )

    fun setCartPaymentMode(paymentMode: String?): Result<Void> =
            execute(create(RetrofitService.Cart::class.java).setPaymentMode(
                    ApiClient.client.resolveUserId(null),
                    ApiClient.client.resolveCartId(null),
                    paymentMode)
            )

    /**
     * Returns the updated Cart, where the other setters here return Result<Void>.
     */
    fun setAddressToCart(addressId: String?): Result<Cart> =
            execute(create(RetrofitService.Cart::class.java).setAddress(
                    ApiClient.client.resolveUserId(null),
                    ApiClient.client.resolveCartId(null),
                    addressId)
            )

    /**
     * Sends only the user id, no cart id, and replaces a null point of service with an empty
     * string.
     */
    fun setClickAndCollectPosToCart(pos: String?): Result<Void> =
            execute(create(RetrofitService.Cart::class.java).setClickAndCollectPosToCart(
                    ApiClient.client.resolveUserId(null),
                    pos ?: ""
            ))

    /**
     * Takes no user or cart id at all.
     */
    fun sameDayDeliveryData(): Result<SameDayDeliveryData> =
            execute(create(RetrofitService.Cart::class.java).sameDayDeliveryData())

    /**
     * The department uid defaults to null and is forwarded as is.
     */
    fun validateCart(departmentUid: String? = null): Result<CartModificationList> =
            execute(create(RetrofitService.Cart::class.java).validateCart(
                    ApiClient.client.resolveUserId(null),
                    ApiClient.client.resolveCartId(null),
                    departmentUid)
            )

}
