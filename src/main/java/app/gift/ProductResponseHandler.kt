/*
 * Handles network responses in modes chosen by kind. Kind 0 continues a product detail load after
 * the article flyout request: it marks the product gone on HTTP 410 and, for service articles,
 * requests successor replacements. Kind 1 records the outcome of a queued scan in the entry, the
 * database and a MutableLiveData. Kind 2 starts gender and cost-center requests when a response
 * begins, and every kind other than 0 and 1 saves the returned user on success before forwarding
 * to a ResponseReceiver. Each kind casts the four slots to its own types, so the values passed in
 * must match the kind.
 */
package app.gift

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api3.BgroupApiClient
import app.callbacks.MultiModeCallback
import app.callbacks.ResponseDispatcher
import app.common.ResourceFormatter
import app.common2.DecodeStep
import adapters.ConsentActionTask
import app.pickup.CheckoutResponseReceiver
import eu.galdarex.bgrouplibrary.R
import lifecycle.FragmentLifecycleListener as RequestListener
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import app.common2.CommonUtils
import app.chemical.ScanQueueWriteTask
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.ui.common.ApiClient
import app.ui.common.BaseResponseReceiver
import com.calvitro.mobile.lib.http.error.ErrorList
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity
import eu.galdarex.bgrouplibrary.data.GenderData
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.ScanQueueEntry
import eu.galdarex.bgrouplibrary.data.db.ScanQueueProductEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.database.Database
import eu.galdarex.bgrouplibrary.repository.ScannerQueueRepository
import eu.galdarex.bgrouplibrary.service.ScannerQueueService
import eu.galdarex.bgrouplibrary.tools.ResponseType
import java.text.MessageFormat
import org.joda.time.DateTime

// kind selects which response handling variant this instance performs
class ProductResponseHandler(val fourth: Any?, val first: Any?, val second: Any?, val third: Any?, val kind: Int) : BaseResponseReceiver() {
    /**
     * Builds kind 0: the product goes to first, the step to second, the first activity to third
     * and the second activity to fourth, which getContext2 returns.
     */
    constructor(decodeStep: DecodeStep, productDetailsActivity: ProductDetailsActivity, productDetailsActivity2: ProductDetailsActivity, product: Product) : this(first = product, second = decodeStep, third = productDetailsActivity, fourth = productDetailsActivity2, kind = 0)

    override fun getContext2(): Context {
        // Kind 0 uses the second activity and kind 1 the ScannerQueueService in third. Every other
        // kind needs a BgroupApiClient in fourth.
        return when (kind) {
            0 -> fourth as ProductDetailsActivity
            1 -> third as ScannerQueueService
            else -> (fourth as BgroupApiClient).context
        }
    }

    override fun onResponseStart() {
        // Only kind 2 does work here. For it, second must be a CheckoutResponseReceiver and third
        // an optional RequestListener.
        when (kind) {
            2 -> {
                val apiClient = fourth as BgroupApiClient
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(apiClient.context)
                // The gender request runs only while no GENDER string is stored, whereas cost
                // centers are requested on every start.
                if (defaultSharedPreferences.getString("GENDER", null) == null) {
                    val context = apiClient.context
                    apiClient.sendRequest(ResponseDispatcher(defaultSharedPreferences, 6), ResponseType(20, GenderData::class.java, ErrorList::class.java), false, null, ResourceFormatter.buildUrl(context, apiClient.baseUrl, context.getString(R.string.url_gender)), null, null, "GET", null, null)
                }
                apiClient.fetchCostCenters(MultiModeCallback(1, apiClient, second as CheckoutResponseReceiver), false, third as RequestListener?, apiClient.department)
            }
        }
    }

    override fun onErrorResponse(response: ResponseWrapper<*>?) {
        when (kind) {
            0 -> {
                // The response must be non-null. A missing error, network response or status code
                // gives a null code, which resumes loading like any status other than 410.
                val code = response!!.error?.networkResponse?.statusCode
                val activity = third as ProductDetailsActivity
                val productDetailsDecoder = second as DecodeStep
                // HTTP 410 Gone marks the product unavailable, gone and not loaded, then refreshes
                // the screen instead of resuming the DecodeStep.
                if (code == 410) {
                    activity.productAvailable = false
                    activity.productGone = true
                    activity.productLoaded = false
                    activity.updateProductState()
                } else {
                    DecodeStep.continueLoading(productDetailsDecoder, activity)
                }
            }
            1 -> {
                val entry = first as ScanQueueEntry
                val errors = (response?.data as ErrorList?)?.errors
                // Only a first error of type NoConnectionError leaves the state unchanged. Any
                // other error, or a missing error list, sets state 2, and the sync time is stamped
                // either way.
                if (errors != null && errors.size > 0 && "NoConnectionError" == errors[0].type) {
                    entry.setSynchronizeDateTime(DateTime())
                } else {
                    entry.setState(2)
                    entry.setSynchronizeDateTime(DateTime())
                }
                // Posts the entry with a null product, unlike the success path, which attaches the
                // converted ScanProduct.
                val entryResponse = ScanQueueProductEntry()
                entryResponse.setProduct(null)
                entryResponse.setEntry(entry)
                (second as androidx.lifecycle.MutableLiveData<ScanQueueProductEntry>).postValue(entryResponse)
            }
            else -> {
                // Other kinds forward the error to the optional ResponseReceiver in first. With no
                // receiver, nothing further happens.
                val receiver = first as ResponseReceiver<Any?>?
                @Suppress("UNCHECKED_CAST")
                receiver?.onError(response as ResponseWrapper<ErrorList>)
            }
        }
    }

    override fun onSuccessResponse(response: ResponseWrapper<*>?) {
        when (kind) {
            0 -> {
                // A null flyout counts as not a service, so loading resumes with the flag false.
                val flyoutData = response?.data as ArticleRowFlyoutData?
                val isIsService = if (flyoutData != null) flyoutData.isService else false
                val activity = third as ProductDetailsActivity
                val productDetailsDecoder = second as DecodeStep
                // For a service article with a non-empty article id, loading passes to
                // ReferencesLoadCallback through a GET for successor replacements. Its path is
                // url_path_successor_replacements_by_article with the id filled in by
                // MessageFormat, and the department is added to the URL.
                if (isIsService) {
                    val apiClient = ApiClient.client
                    val callback = ReferencesLoadCallback(productDetailsDecoder, activity, isIsService, fourth as ProductDetailsActivity)
                    val articleId = (first as Product).articleId
                    if (!StringUtils.isEmpty(articleId)) {
                        val context = apiClient.context
                        val path = MessageFormat.format(context.getString(R.string.url_path_successor_replacements_by_article), articleId)
                        val url = ResourceFormatter.withDepartment(ResourceFormatter.buildUrl(context, apiClient.baseUrl, path), apiClient.department)
                        apiClient.sendRequest(callback, ResponseType(20, ReferenceDataList::class.java, ErrorList::class.java), false, null, url, null, null, "GET", null, null)
                    } else {
                        DecodeStep.continueLoadingWithService(productDetailsDecoder, activity, isIsService)
                    }
                } else {
                    DecodeStep.continueLoadingWithService(productDetailsDecoder, activity, isIsService)
                }
            }
            1 -> {
                // Kind 1 requires a non-null response whose data is a Product.
                val product = response!!.data as Product
                val entry = first as ScanQueueEntry
                entry.setState(1)
                entry.setSynchronizeDateTime(DateTime())
                val scannerQueueRepository = fourth as ScannerQueueRepository
                // saveScan keeps the scan time stored in the entry, while the ScanProduct below is
                // stamped with the current time.
                scannerQueueRepository.saveScan(entry.getCompany(), entry.getUserid(), entry.getCode(), product, entry.getQuantity(), DateTime(entry.getDateTime()))
                val scanProduct = ScanProduct.productToScanProduct(entry.getCompany(), entry.getUserid(), entry.getCode(), product, DateTime())
                val database = scannerQueueRepository.database
                // Both writes run through Database.execute on the repository database. One task
                // receives the ScanProduct, the other the entry now in state 1.
                Database.execute(database, ConsentActionTask(20, database, scanProduct))
                val queueDatabase = scannerQueueRepository.database
                Database.execute(queueDatabase, ScanQueueWriteTask(queueDatabase, entry, 1))
                val entryResponse = ScanQueueProductEntry()
                entryResponse.setProduct(scanProduct)
                entryResponse.setEntry(entry)
                (second as androidx.lifecycle.MutableLiveData<ScanQueueProductEntry>).postValue(entryResponse)
            }
            else -> {
                // The key account selection is copied from the current user before saving, but
                // only when equals reports the two users as the same. A different user is saved
                // as-is and announced with a local BROADCAST_LOG_STATUS_CHANGED broadcast.
                val user = response!!.data as User
                val currentUser = CommonUtils.getCurrentUser()
                if (user == currentUser) {
                    user.setKeyAccountSelected(currentUser.isKeyAccountSelected)
                }
                CommonUtils.saveUser(user, false)
                if (user != currentUser) {
                    val intent = Intent("BROADCAST_LOG_STATUS_CHANGED").putExtra("USER_LOGGED_IN", true)
                    LocalBroadcastManager.getInstance(ApiClient.instance).sendBroadcast(intent)
                }
                // The receiver, if there is one, is told last, after the user is saved and any
                // broadcast is sent.
                val receiver = first as ResponseReceiver<Any?>?
                @Suppress("UNCHECKED_CAST")
                receiver?.onResponse(response as ResponseWrapper<Any?>)
            }
        }
    }
}
