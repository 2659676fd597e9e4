package services

import app.ui.common.ApiClient
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver

/**
 * The backend calls the screens reach without holding a repository.
 */
object Services {

    @JvmField
    val productApi = ProductApi()

    class ProductApi {
        /**
         * Loads the product of a code (from the client's product cache while it is fresh); a code
         * that can't be asked for (empty) is answered at once as an error.
         */
        fun loadByCode(receiver: ResponseReceiver<Product>, code: String?) {
            val client = ApiClient.client
            if (client == null || code == null || !client.fetchCachedProduct(receiver, code, false)) {
                receiver.onError(null)
            }
        }
    }
}
