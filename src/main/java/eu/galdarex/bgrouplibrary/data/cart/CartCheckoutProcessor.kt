/*
 * Applies an express-checkout selection to the current cart and then reports the refreshed cart.
 * start checks its prerequisites, calls the started callback, and moves to the IO dispatcher.
 * There it sends delivery address, payment mode and delivery mode updates through the cart API,
 * each keyed by the resolved user and cart ids. The cart is fetched only when all three succeed,
 * and the result, or null, goes to finished on the main dispatcher. Each step catches its own
 * exceptions and returns false or null instead, so any failure reaches the caller only as a null
 * cart.
 */
package eu.galdarex.bgrouplibrary.data.cart

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.api2.CartApi
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.DeliveryForm
import com.calvitro.mobile.lib.commerce.data.order.DeliveryMode
import com.calvitro.mobile.lib.commerce.data.order.ExpressCheckout
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.common.ApiClient
import app.ui.util.BaseDecoder
import eu.galdarex.bgrouplibrary.repository.BaseRepository

class CartCheckoutProcessor(private val checkout: ExpressCheckout?, private val context: Context?) {

    /**
     * Resolved once, on first access, and null when no context was given, which makes start end at
     * once with a null cart.
     */
    private val lifecycleCoroutineScope: LifecycleCoroutineScope? by lazy {
        context?.let { BaseDecoder.getLifecycleOwner(it) }
    }

    private val cartRepository: CartCustomerRepository by lazy {
        CartCustomerRepository.FACTORY.getInstance(ApiClient.instance) as CartCustomerRepository
    }

    /**
     * Any exception, including a failed cast of the fetched data, is logged and turned into null.
     */
    private fun cart(): Cart? {
        return try {
            cartRepository.fetchCustomerList(false).data as Cart?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun deliveryAddress(): Boolean {
        return try {
            var address = checkout?.deliveryAddress
            // Falls back to the billing address when no delivery address is set
            val addressId = if (address == null) {
                address = checkout?.billingAddress
                address?.id
            } else {
                address.id
            }
            val setAddress = BaseRepository.executeCall(
                BaseRepository.getService(CartApi::class.java)
                    .updateDeliveryAddress(
                        ApiClient.client.resolveUserId(null),
                        ApiClient.client.resolveCartId(null),
                        addressId
                    )
            ).state
            // A missing state counts as failure.
            setAddress?.success ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun deliveryModes(): Boolean {
        return try {
            // With no mode on the checkout, a fresh DeliveryMode marked as default is sent, and
            // its null isExpress is sent as the string "false".
            val deliveryMode: DeliveryMode = checkout?.deliveryMode ?: DeliveryMode().apply {
                setDefault(true)
            }
            val deliveryInfo = DeliveryForm(null, deliveryMode, false)
            val setMode = BaseRepository.executeCall(
                BaseRepository.getService(CartApi::class.java)
                    .updateDeliveryMode(
                        ApiClient.client.resolveUserId(null),
                        ApiClient.client.resolveCartId(null),
                        deliveryMode.isExpress?.toString() ?: "false",
                        deliveryInfo
                    )
            ).state
            setMode?.success ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun paymentModes(): Boolean {
        return try {
            val paymentCode = checkout?.paymentMode?.code
            // With no payment code there is nothing to send, so the step counts as success; for
            // example, null or "  " returns true without any call.
            if (paymentCode.isNullOrBlank()) {
                true
            } else {
                BaseRepository.executeCall(
                    BaseRepository.getService(CartApi::class.java)
                        .updatePaymentMode(
                            ApiClient.client.resolveUserId(null),
                            ApiClient.client.resolveCartId(null),
                            paymentCode
                        )
                ).state.success
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun start(started: () -> Unit, finished: (Cart?) -> Unit) {
        // This path calls finished synchronously and skips started, so started is not guaranteed
        // to come before finished.
        if (checkout == null || lifecycleCoroutineScope == null) return finished(null)
        started()
        lifecycleCoroutineScope?.launch(Dispatchers.IO) {
            // Non-short-circuit: every step is sent even if an earlier one fails
            val success = deliveryAddress() and
                    paymentModes() and
                    deliveryModes()

            // For example, address true, payment true and delivery false give false, so the cart
            // is not fetched and finished receives null.
            val customerCart = if (success) {
                cart()
            } else {
                null
            }

            // Switches back to the main dispatcher so that the finished callback runs on the main
            // thread.
            lifecycleCoroutineScope?.launch(Dispatchers.Main) {
                finished(customerCart)
            }
        }
    }
}
