/*
 * Runs one of two deferred jobs picked by an integer task type, with value and owner cast to
 * whatever that type needs. Type 4 shows a product's price on a PriceProgress view, either from
 * price data the product already holds or, failing that, by showing loading and asking the service
 * helper for prices. That request goes through a CallbackDispatcher built from this worker and the
 * product id. Type 10 removes an observer from a LiveData, and any other type does nothing.
 */
package app.runnables

import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import org.apache.commons.lang3.StringUtils
import pricing.PriceRequestData
import app.common.StringViewUtils
import app.gift.CallbackDispatcher
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.views.PriceProgress

class ExecutorWorker : Runnable {
    val taskType: Int
    var value: Any?
    val owner: Any?

    constructor(taskType: Int, value: Any?, owner: Any?) {
        this.taskType = taskType
        this.value = value
        this.owner = owner
    }

    /**
     * Sets the same fields as the first constructor, but takes owner before value.
     */
    constructor(taskType: Int, owner: Any?, value: Any?, swapped: Boolean) {
        this.taskType = taskType
        this.owner = owner
        this.value = value
    }

    override fun run() {
        when (taskType) {
            4 -> {
                // Both casts are unchecked, so a value or owner of the wrong type throws
                // ClassCastException here.
                val task = value as PriceRequestData
                val product = task.product as Product
                // plainCode is used first, and articleId only when it has no text. With no id at
                // all the progress view is hidden.
                var str_id = product.plainCode
                if (StringUtils.isEmpty(str_id)) {
                    str_id = product.articleId
                }
                val drawable: Drawable? = PriceProgress.priceIcon
                val progress = owner as PriceProgress
                // A whitespace-only plainCode such as "  " is not empty, so articleId is never
                // tried, and the view is then hidden here.
                if (StringUtils.isBlank(str_id)) {
                    progress.visibility = View.INVISIBLE
                } else {
                    val pdata = product.priceInfoResponseData
                    // Price data already on the product is drawn at once without any request.
                    if (pdata != null) {
                        progress.setPriceInfo(task.salesCompany as SalesCompany?, task.user as User?, pdata, task.netPrice)
                        PriceProgress.updateHeaderPrice(progress, pdata)
                    } else {
                        // The id gets the request prefix, e.g. "A1" gives
                        // "REQUEST_ID_PRODUCT_PRICE_WITH_CODE_A1".
                        val req_id = StringViewUtils.concatSimple("REQUEST_ID_PRODUCT_PRICE_WITH_CODE_", str_id)
                        val callback = CallbackDispatcher(this@ExecutorWorker, str_id)
                        progress.showLoadingPrice()
                        // A blank or null id took the branch above, so this check only narrows the
                        // type for getPrices.
                        if (str_id != null) {
                            @Suppress("UNCHECKED_CAST")
                            ApiClient.getOccServiceHelper().getPrices(callback as ResponseReceiver<PriceInfoResponseData>, req_id, str_id, false)
                        }
                    }
                }
            }
            // The value must be the LiveData and the owner the Observer.
            10 -> { (value as LiveData<Any?>).removeObserver(owner as Observer<Any?>) }
            // The other task types were library-internal (Guava futures, ML Kit tasks, RecyclerView item animations,
            // ...) or lambdas their owners now hold; nothing of the app posts them.
        }
    }
}
