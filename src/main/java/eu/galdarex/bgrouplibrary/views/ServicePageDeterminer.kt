/*
 * Decides whether a product detail page shows as a service page, a normal page or an error page,
 * and reports the outcome through a Listener. Each time the observed cart result arrives,
 * determine passes its delivery point of service on, checks the product, fetches the article by id
 * and, only for service articles, fetches successor replacements into hasSuccessor and successor
 * before notifying. Every completed path ends with the error, servicePage and onDetermined calls,
 * in that order.
 */
package eu.galdarex.bgrouplibrary.views

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList
import app.ui.common.ApiClient as BgroupApplication
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.CartViewModel

class ServicePageDeterminer {
    /**
     * Written only when the article is a service; other outcomes keep whatever an earlier
     * determine call left here.
     */
    var hasSuccessor = false
        private set
    var successor: ReferenceDataList? = null
        private set

    interface Listener {
        fun servicePage(servicePage: Boolean)
        fun error(error: Boolean)
        fun onDetermined()
        fun setSameDayDeliveryPointOfService(sameDayDeliveryPointOfService: PointOfService?)
    }

    fun determine(
        context: Context,
        product: Product?,
        listener: Listener?,
        lifecycleOwner: LifecycleOwner,
        cartViewModel: CartViewModel
    ) {
        // Runs once per emitted cart result, so a re-delivered cart repeats the whole lookup and
        // notifies the listener again.
        cartViewModel.retrieveCart(true).observe(lifecycleOwner) { result ->
            listener?.setSameDayDeliveryPointOfService(result?.data?.deliveryPointOfService)
            // A missing product or base product is treated as an error, not as a non-service page.
            if (product == null || product.baseProduct.isNullOrEmpty()) {
                switchToProductDetailErrorPage(listener)
            } else if (product.articleId.isNullOrEmpty()) {
                // Without an article id the service flag cannot be looked up
                switchToProductDetailAsServicePage(listener, false)
            } else {
                BgroupApplication.getOccServiceHelper().getArticle(object : SaferResponseReceiver<ArticleRowFlyoutData?>() {
                    public override fun getContext(): Context {
                        return context
                    }

                    public override fun onSaferResponse(articleRowDataFlyoutResponse: Response<ArticleRowFlyoutData?>?) {
                        // A null response or null data counts as not a service, which leads to a
                        // normal page.
                        val isService = articleRowDataFlyoutResponse?.data?.isService ?: false
                        if (isService) {
                            BgroupApplication.getOccServiceHelper()
                                .getSuccessorReplacementsByArticle(object : SaferResponseReceiver<ReferenceDataList?>() {
                                    public override fun getContext(): Context {
                                        return context
                                    }

                                    public override fun onSaferResponse(response: Response<ReferenceDataList?>?) {
                                        // Only the first reference is checked: references [target
                                        // null, target X] give false even though a later one has a
                                        // target.
                                        hasSuccessor = response?.data?.references.isNullOrEmpty().not() &&
                                                (response?.data?.references?.get(0)?.target != null)
                                        successor = if (hasSuccessor) response?.data else null
                                        switchToProductDetailAsServicePage(listener, isService)
                                    }

                                    // A failed successor lookup still shows the service page, just
                                    // without a successor; both fields are cleared so values from
                                    // an earlier call do not survive.
                                    public override fun onSaferError(response: Response<ErrorList?>?) {
                                        hasSuccessor = false
                                        successor = null
                                        switchToProductDetailAsServicePage(listener, isService)
                                    }
                                }, null, product.articleId, false, null)
                        } else {
                            switchToProductDetailAsServicePage(listener, isService)
                        }
                    }

                    // Failing to load the article at all switches to the error page.
                    public override fun onSaferError(response: Response<ErrorList?>) {
                        switchToProductDetailErrorPage(listener)
                    }
                }, null, product.articleId, false, null)
            }
        }
    }

    /**
     * A null servicePage makes no listener call, so onDetermined never fires for it.
     */
    fun switchToProductDetailAsServicePage(listener: Listener?, servicePage: Boolean?) {
        servicePage?.let {
            listener?.error(false)
            listener?.servicePage(servicePage)
            listener?.onDetermined()
        }
    }

    /**
     * The error page always reports servicePage false alongside error true.
     */
    fun switchToProductDetailErrorPage(listener: Listener?) {
        listener?.error(true)
        listener?.servicePage(false)
        listener?.onDetermined()
    }
}
