package loaders

import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.http.error.ErrorList
import com.calvitro.mobile.lib.http.response.Response
import eu.galdarex.bgrouplibrary.data.SharedCartEntry
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver
import tasks.ProductCodeLookup

/**
 * Receives the product of one entry of a [ProductCodeLookup] and hands it back to the lookup; an
 * error hands back no product. kind names the caller (3: a shared cart entry).
 */
class LookupCallback(val kind: Int, val lookup: ProductCodeLookup, val entry: SharedCartEntry) : ResponseReceiver<Product>() {

    override fun onResponse(responseWrapper: Response<Product>?) {
        lookup.complete(entry, responseWrapper?.data)
    }

    override fun onError(responseWrapper: Response<ErrorList>?) {
        lookup.complete(entry, null)
    }
}
