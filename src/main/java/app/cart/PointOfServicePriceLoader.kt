/*
 * Attaches a point of service to the current user's cart through the cart API and posts the raw
 * response to the given LiveData. load must run in a coroutine. postValue lets observers receive
 * the result on the main thread.
 */
package app.cart

import androidx.lifecycle.MutableLiveData
import app.api2.CartApi
import app.ui.common.ApiClient
import eu.galdarex.bgrouplibrary.data.product.data.NameDummyPosClickAndCollect
import com.calvitro.mobile.lib.commerce.data.store.PointOfService
import eu.galdarex.bgrouplibrary.repository.BaseRepository
import eu.galdarex.bgrouplibrary.repository.CartCustomerRepository

internal class PointOfServicePriceLoader(
    private val resultLiveData: MutableLiveData<Any?>,
    private val viewModel: CheckoutViewModel,
    private val pointOfService: PointOfService?,
) {
    suspend fun load() {
        val productCatalogVersion = viewModel.cartRepository.value as CartCustomerRepository
        val serviceApi = BaseRepository.getService(CartApi::class.java)
        val anyName = NameDummyPosClickAndCollect.INSTANCE.get()

        val serviceName = when {
            // The dummy click-and-collect name stands for no real store, so it is sent as an empty
            // name, as is a null point of service.
            pointOfService?.name == anyName -> null
            else -> pointOfService?.name
        }

        val productCatalogVersion2 = ApiClient.client.resolveUserId(null)

        val cartRawResponse = BaseRepository.executeCall(
            serviceApi.addPointOfServiceToCart(
                productCatalogVersion2,
                serviceName ?: "",
            ),
        )
        resultLiveData.postValue(cartRawResponse)
    }
}
