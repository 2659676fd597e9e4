/*
 * Adapts one generic ResponseReceiver to many screens. The integer callbackType, fixed at
 * construction, selects in both onResponse and onError how a result is applied to target, which
 * each branch casts to the type it expects. Success branches usually check for a body, save a
 * returned cart, and then move the screen on: they show documents, go back from the pickup map,
 * request permissions before checkout, or refresh data. Error branches show an error dialog or
 * list, reload, forward, or do nothing. Numbers without a branch broadcast a logged-out status in
 * both paths.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.api3.ClientSession
import app.binding.ViewDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.pickup.CheckoutResponseReceiver
import app.pickup.DepartmentResponseReceiver
import app.common2.CommonUtils
import app.dispatch.DispatchRunnable
import app.gift.ClickDispatcher
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.callbacks.PermissionRequester
import app.ui.common.ApiClient
import com.google.gson.Gson
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity
import eu.galdarex.bgrouplibrary.activities.ProductDocumentsActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailApprovalActivity
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import com.calvitro.mobile.lib.commerce.data.order.Cart
import com.calvitro.mobile.lib.commerce.data.order.CartModification
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupMapViewFragment
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment
import eu.galdarex.bgrouplibrary.fragments.scanner.ProductDocumentsFragment
import eu.galdarex.bgrouplibrary.tools.ProductLoader

/** Response receiver; [callbackType] selects how responses and errors for [target] are handled. */
class ResponseDispatcher(val target: Any?, val callbackType: Int) : ResponseReceiver<Any?>() {

    /**
     * Wraps another receiver as type 7, so every result passes through to it, with the cart-count
     * update applied first on success.
     */
    constructor(receiver: ResponseReceiver<*>) : this(receiver, 7)

    private fun discardResponse(response: ResponseWrapper<*>?) {
    }

    /**
     * Requires target to be a ClientSession, whose client context is used to get the
     * LocalBroadcastManager. The broadcast reaches only receivers registered in this app's
     * process.
     */
    fun logout2(): Unit {
        val intent = Intent("BROADCAST_LOG_STATUS_CHANGED")
                .putExtra("USER_LOGGED_IN", false)
                .putExtra("NO_TOKEN", true)

        val activity = (target as ClientSession).client.context

        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    override fun onError(responseWrapper: ResponseWrapper<ErrorList>?): Unit {

        when (callbackType) {
            0 -> {
                // If the wrapper or its data is null, a null list is passed on to showErrorList.
                val errorList = responseWrapper?.data as ErrorList?
                val activity = target as ProductDocumentsActivity
                CommonUtils.showErrorList(activity, errorList, null)
            }
            1 -> {
                // target is the DepartmentResponseReceiver that issued the request, and its own
                // target must be the pickup map fragment.
                val departmentResponseReceiver = target as DepartmentResponseReceiver
                val fragment = departmentResponseReceiver.target
                // The error dialog's button jumps back the way the receiver's own error path does.
                val dialogListener = DispatchRunnable(departmentResponseReceiver, departmentResponseReceiver.ownDepartmentOnly, 2)
                (fragment as EditPickupMapViewFragment).showErrDialog(dialogListener, responseWrapper!!)
            }
            2 -> {
                val responseReceiver5 = target as CheckoutResponseReceiver
                // The CheckoutResponseReceiver carries the clicked View as its payload, and
                // showError uses that View together with the dispatcher.
                ClickDispatcher.showError(responseReceiver5.target as ClickDispatcher, responseReceiver5.payload as View, responseWrapper)
            }
            3 -> (target as ShippingFragment).showErrorDialog(responseWrapper)
            // Type 4 reloads the customer menu on both success and error.
            4 -> (target as CustomerMenuFragment).reloadData(true)
            5 -> {
                val activity: OrderDetailActivity = target as OrderDetailApprovalActivity
                // On error the loading indicator is turned off before the list is shown. On
                // success, type 5 turns it on and reloads the order instead.
                activity.setLoading(false)
                CommonUtils.showErrorList(activity, responseWrapper!!.data as ErrorList?, null)
            }
            // Errors for type 6 are ignored. Only a successful response writes to preferences.
            6 -> {
            }
            // Type 7 forwards errors unchanged to the wrapped receiver.
            7 -> (target as ResponseReceiver<Any?>).onError(responseWrapper)
            else -> logout2()
        }
    }

    override fun onResponse(responseWrapper: ResponseWrapper<Any?>?): Unit {

        when (callbackType) {
            0 -> {
                // Type 0: responses without data are dropped. The documents are posted to the
                // activity's store before the fragment is shown, so the fragment can read them
                // from there.
                if (responseWrapper?.data == null) {
                    return
                }
                val productWrapper = responseWrapper.data
                val activity = target as ProductDocumentsActivity
                val store = activity.store
                store.postValue(ProductDocumentFetchData(activity.product, (productWrapper as ProductLoader.ProductResponse).documents))
                val extras = activity.intent.extras
                try {
                    activity.showMasterFragment(ProductDocumentsFragment::class.java, extras, "ProductDocumentsFragment")
                } catch (e: Exception) {
                }
            }
            1 -> {
                if (responseWrapper?.data == null) return


                // The returned cart is saved before navigation, so the screen being returned to
                // finds the updated cart.
                CartManager().save(responseWrapper.data as Cart)
                // The receiver's stored fields are cast to the argument types triggerBackIntent
                // takes: context to a Class, user to a Bundle and callback to an Activity.
                val receiver = target as DepartmentResponseReceiver
                (receiver.target as EditPickupMapViewFragment).triggerBackIntent(receiver.context as Class<*>, receiver.user as Bundle?, receiver.callback as Activity?, receiver.ownDepartmentOnly)
            }
            2 -> {
                if (responseWrapper?.data == null) return

                CartManager().save(responseWrapper.data as Cart)
                val responseReceiver5 = target as CheckoutResponseReceiver
                val activity2 = ((responseReceiver5.target as ClickDispatcher).target as ShippingFragment).activity
                // The callback is installed only when the hosting activity is a CheckoutActivity.
                // It is set before the permission request is made, so it is in place when a result
                // comes back.
                if (activity2 is CheckoutActivity) {
                    activity2.onResultCallback = ViewDelegate(responseReceiver5, 15)
                    PermissionRequester.request(activity2, activity2.requiredPermissions, activity2.permissionRequestCode)
                }
            }
            3 -> {
                val shippingFragment = target as ShippingFragment
                // Type 3 refreshes delivery mode and addresses, reusing the fragment's own
                // receiver for the follow-up request.
                shippingFragment.updateDeliveryModeAndAddresses(shippingFragment.updateCartDeliveryAddressResponseReceiver)
            }
            4 -> (target as CustomerMenuFragment).reloadData(true)
            5 -> {
                val activity: OrderDetailActivity = target as OrderDetailApprovalActivity
                activity.setLoading(true)
                activity.loadOrderFromIntent()
            }
            6 -> {
                val sharedPreferences = target as SharedPreferences
                // The whole data object is stored as JSON under "GENDER". Gson turns null data
                // into the text "null", and apply writes to disk asynchronously.
                sharedPreferences.edit().putString("GENDER", Gson().toJson(responseWrapper!!.data)).apply()
            }
            7 -> {
                // The badge count changes only when a modification is present, its status is not
                // "userNotAllowedToBuyProduct" and its quantity is non-null. For example, that
                // status with a quantity of 3 leaves the count as it is, but the wrapped receiver
                // is still called.
                val cartModification = responseWrapper!!.data as CartModification?
                if (cartModification != null && "userNotAllowedToBuyProduct" != cartModification.statusCode && cartModification.getCartQuantity() != null)
                    ApiClient.setCartItemCount(cartModification.getCartQuantity() ?: 0)
                (target as ResponseReceiver<Any?>).onResponse(responseWrapper)
            }
            else -> logout2()
        }
    }
}
