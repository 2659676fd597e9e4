@file:JvmName("FacetRequests")

package eu.galdarex.bgrouplibrary.fragments

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage
import eu.galdarex.bgrouplibrary.utils.SaferResponseReceiver
import lifecycle.FragmentLifecycleListener

/**
 * Receiver of a request of this fragment: an answer goes to [onResponse] and an error to
 * [onError], both only while the fragment still has an active context.
 */
fun <T> Fragment.safeCallback(
    onResponse: (Response<T>) -> Unit,
    onError: (Response<ErrorList>) -> Unit = {},
): SaferResponseReceiver<T> {
    val fragment = this
    return object : SaferResponseReceiver<T>() {
        override fun getContext(): Context? = fragment.context

        override fun onSaferResponse(response: Response<T>) = onResponse(response)

        override fun onSaferError(response: Response<ErrorList>) = onError(response)
    }
}

/**
 * Follows a request of this fragment: [onRequest] when it starts, [onEnded] when it has ended
 * (true: answered from the cache, without waiting), [onDetached] when the screen went away first.
 */
fun Fragment.requestListener(
    onRequest: () -> Unit,
    onEnded: (Boolean) -> Unit,
    onDetached: () -> Unit,
): FragmentLifecycleListener = object : FragmentLifecycleListener {
    override fun onShow() = onRequest()

    override fun onHide(instant: Boolean) = onEnded(instant)

    override fun onDetach() = onDetached()
}

/**
 * Hands a facet search result to the search screen (the same broadcast as
 * FacetActivity.onProductSearchFacetResults), which applies and loads it.
 */
fun Fragment.sendFacetResults(productSearchPage: ProductSearchPage, query: String?) {
    val context = context ?: return
    val intent = Intent("BROADCAST_REFRESH_FACETS")
    intent.putExtra("PRODUCT_SEARCH_PAGE", productSearchPage)
    intent.putExtra("PRODUCT_SEARCH_CATEGORY_QUERY", query)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
