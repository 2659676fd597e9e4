/*
 * Turns one click into one of several screen actions, chosen by the integer kind given at
 * construction, with the two untyped arguments cast to whatever that action needs. Some kinds only
 * start an activity or forward the click to a listener or activity. Kinds 7 and 9 first start work
 * in a view model's coroutine scope, then watch a fresh MutableLiveData through an observer object
 * that handles the result. A kind and argument types that do not match fail at the cast when the
 * click happens, not when the handler is built.
 */
package app.click


import observers.ChangeListener
import kotlinx.coroutines.Dispatchers
import app.binding.TabContainerBinding
import android.net.Uri
import android.text.TextUtils
import eu.galdarex.bgrouplibrary.activities.order.OrderTrackingActivity
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity
import eu.galdarex.bgrouplibrary.activities.user.AccountOneTimePasswordActivity
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.EditTextFont
import bindings.ChildItemBinding
import app.login.mfa.UpdateOneTimePasswordAction
import app.login.mfa.UserDataViewModel
import app.util2.AppUtils
import app.ui.util.BaseDecoder
import app.checkout.cart.SaveCartTask
import app.checkout.cart.SelectedAddressViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope



import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.activities.ProductZoomActivity
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkListActivity
import eu.galdarex.bgrouplibrary.activities.offers.PromotionDetailActivity
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment
import eu.galdarex.bgrouplibrary.tools.AnalyticsTracker

import eu.galdarex.bgrouplibrary.viewmodels.order.cart.AddressItemData


import app.cart.ui.AddressAdapter
import app.cart.ui.AfterSalesAddressItem
import app.cart.ui.SameDayDeliveryViewHolder

import app.bookmarks.detail.BookmarkDetailAdapter

import app.checkout.entry.CartEntryViewHolder


import app.account.FunctionObserver
import eu.galdarex.bgrouplibrary.utils.TrackingUtils



/**
 * Click listener shared by several screens; [kind] selects the action and
 * [firstArg] / [secondArg] carry the objects that action works on.
 */
class ClickHandler(val kind: Int, val firstArg: Any?, val secondArg: Any?) : View.OnClickListener {
    /**
     * The arguments are cast inside each branch, so a handler built with the wrong types only
     * throws once the view is tapped.
     */
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val context = firstArg as Context
                val materialId = secondArg as String
                val intent = Intent(context, BookmarkListActivity::class.java).putExtra("extra.code", materialId)
                context.startActivity(intent)
            }
            3 -> {
                val activity = firstArg as PromotionDetailActivity
                val newMaterial = secondArg as Product
                activity.onSuccessorClicked(newMaterial)
            }
            // Kind 5 expects a map whose keys are tracking URLs and an order detail screen as the
            // second argument.
            5 -> {
                val ordersByURLs = firstArg as HashMap<String, *>
                val activity = secondArg as OrderDetailActivity
                // One URL opens directly; two or more, for example two partial deliveries, open
                // the tracking screen with the whole map; an empty map does nothing.
                if (ordersByURLs.size == 1) {
                    val url = ordersByURLs.keys.toTypedArray()[0]
                    BaseDecoder.openUri(activity, Uri.parse(url))
                } else if (ordersByURLs.size > 1) {
                    val activityIntent = Intent(activity, OrderTrackingActivity::class.java)
                    activityIntent.putExtra("ORDER_PARTIAL_DELIVERIES", ordersByURLs)
                    activity.startActivityAnimated(activityIntent)
                }
            }
            // Kind 7 checks the one-time-password form in a fixed order: emptiness first, then
            // equality. Both errors are shown on the new-password field. For example, "abc" and
            // "abd" give the do-not-match error, and nothing is sent.
            7 -> {
                val binding = firstArg as ChildItemBinding
                val activity = secondArg as AccountOneTimePasswordActivity
                val newPassword: EditTextFont = binding.newPasswordField
                val newPasswordText = newPassword.text.toString()
                val retypePasswordText = binding.retypePasswordField.text.toString()
                if (TextUtils.isEmpty(newPasswordText)) {
                    newPassword.error = LocalizationManager.localize("user_information_password_new_password_empty").toString()
                } else {
                    if (newPasswordText != retypePasswordText) {
                        newPassword.error = LocalizationManager.localize("user_information_password_do_not_match").toString()
                    } else {
                        // The progress layout is shown before the update starts. This handler
                        // never hides it; that is left to the result observer.
                        val progressBar: TabContainerBinding = binding.progressLayout
                        AppUtils.setVisible(progressBar.root)
                        val userDataViewModel = activity.viewModelDelegate.value as UserDataViewModel
                        val liveData = MutableLiveData<Any?>()
                        // Runs the password update in the view model's coroutine scope
                        userDataViewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateOneTimePasswordAction(liveData, userDataViewModel, newPasswordText, null) as suspend CoroutineScope.() -> Unit)
                        // The observer is attached after the launch. LiveData gives a new observer
                        // its latest value once the owner is active, so a result set before this
                        // line is still delivered.
                        val passwordSetDispatcher = OneTimePasswordResult(binding, activity)
                        liveData.observe(activity, ChangeListener(27, passwordSetDispatcher))
                    }
                }
            }
            // Kind 8 reports the holder's address with false as the second flag. If the adapter
            // has no listener, the click is ignored.
            8 -> {
                val afterSalesAddressAdapter = firstArg as AddressAdapter
                val viewHolder = secondArg as AfterSalesAddressItem
                val addressClick = afterSalesAddressAdapter.listener
                if (addressClick != null) {
                    addressClick.onAddressAction(viewHolder.address, false)
                }
            }
            // Kind 9 clears the host's loading state before saving. If there is no host, nothing
            // else runs.
            9 -> {
                val sameDayDeliveryViewHolder = firstArg as SameDayDeliveryViewHolder
                val sKUAddress = secondArg as AddressItemData
                sameDayDeliveryViewHolder.host?.setLoading(false)
                sameDayDeliveryViewHolder.host?.let {
                    val lifeCycle = it.lifecycleOwner
                    val selectedAddressViewModel = sameDayDeliveryViewHolder.presenter.value as SelectedAddressViewModel
                    val address = sKUAddress.address
                    // When the item has no address, a null id is handed to the save task.
                    val  id = address?.id
                    val processingLD = MutableLiveData<Any?>()
                    val scope = selectedAddressViewModel.viewModelScope
                    val saveTask = SaveCartTask(selectedAddressViewModel, id, processingLD, null)
                    scope.launch(selectedAddressViewModel.ioDispatcher, block = saveTask as suspend CoroutineScope.() -> Unit)
                    val postSaveDispatcher = SameDayAddressSaveResult(sameDayDeliveryViewHolder, sKUAddress)
                    // The result goes to the same-day observer bound to the host's lifecycle
                    // owner, so it stops when that owner is destroyed.
                    processingLD.observe(lifeCycle, FunctionObserver(1, postSaveDispatcher))
                }
            }
            // Kind 10 logs the selection for analytics before opening the product page from a
            // bookmark list.
            10 -> {
                val entryHolder = firstArg as CartEntryViewHolder
                val detailAdapter = secondArg as BookmarkDetailAdapter
                AnalyticsTracker.selectItem(TrackingUtils.orderEntryToTrackingProduct(entryHolder.orderEntry), "VIEW_ITEM_LIST_BOOKMARK", "VIEW_ITEM_LIST_BOOKMARK")
                val orderEntry = entryHolder.orderEntry!!
                // A new Product is built with only code, plain code and base product copied from
                // the entry, so the details screen gets just those fields from here.
                val detailActivityIntent = ProductDetailsActivity.createSuggestIntent(detailAdapter.activity, Product().apply {
                    code = orderEntry.product.materialId
                    plainCode = orderEntry.product.plainCode
                    baseProduct = orderEntry.product.baseProduct
                }, true)
                detailAdapter.activity.startActivityAnimated(detailActivityIntent)
            }
            // With no listener set on the holder, the successor click is silently skipped.
            11 -> {
                val entryHolder = firstArg as CartEntryViewHolder
                entryHolder.listener?.onSuccessorClicked(secondArg as Product)
            }
            // Kind 12 requires the holder's listener; if it is null, the non-null assertion
            // throws.
            12 -> {
                val entryHolder = firstArg as CartEntryViewHolder
                val entry = secondArg as OrderEntry
                entryHolder.listener!!.onEntryRemoved(entry)
            }
            // Kinds 0, 2, 4 and 6 were lambdas their screens now hold themselves (video teaser, two-factor list,
            // scanner torch, rating stars); nothing of the app builds them.
            else -> {
                // Every kind not matched above ends here, so it must be given a cart fragment and
                // a list of images.
                val cartFragment = firstArg as CartFragment
                // The list is sent as a Gson JSON string, and the index is always 0, so the zoom
                // screen opens on the first image.
                val imageWithLabelList = secondArg as List<*>
                cartFragment.startActivityWithAnimation(Intent(cartFragment.activity, ProductZoomActivity::class.java)
                        .putExtra("IMAGE_LIST", Gson().toJson(imageWithLabelList))
                        .putExtra("CLICKED_PRODUCT_INDEX", 0))
            }
        }
    }
}
