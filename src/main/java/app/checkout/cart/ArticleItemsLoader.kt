/*
 * Builds the article rows for the selected address and posts them to the given LiveData. Each
 * same-day stock entry becomes one ArticleItemData, paired with the freshly loaded cart. As in
 * AddressItemsLoader, invoke runs load as the coroutine block.
 */
package app.checkout.cart

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import eu.galdarex.bgrouplibrary.data.cart.CartManager
import eu.galdarex.bgrouplibrary.viewmodels.order.cart.ArticleItemData

class ArticleItemsLoader(
    private val forceRefresh: Boolean, private val viewModel: SelectedAddressViewModel,
    private val liveData: MutableLiveData<List<ArticleItemData>>
) : (CoroutineScope, Continuation<*>) -> Any? {

    /** The form launch is given from Java: the continuation is the coroutine's own, so null here. */
    constructor(viewModel: SelectedAddressViewModel, liveData: MutableLiveData<List<ArticleItemData>>,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, forceRefresh: Boolean) :
        this(forceRefresh, viewModel, liveData)

    /** Runs load as the launched coroutine's block. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        (this::load as (Continuation<Unit>) -> Any?).invoke(continuation as Continuation<Unit>)

    suspend fun load() {
        // With forceRefresh, the stocks an earlier load stored on the view model are reused and
        // the backend is not called.
        if (!forceRefresh) {
            // Takes the stocks of the mode whose address id equals the selected one. A null
            // selected id also matches a mode without an address or id. No match, or a failed
            // load, stores an empty list.
            viewModel.stocks = viewModel.selectedAddress?.id
                .let { selectedAddressId ->
                    viewModel.loadSameDayDelivery()
                        ?.sameDayDeliveryModeList
                        ?.find { it?.address?.id == selectedAddressId }
                        ?.stocks
                }
                .orEmpty()
        }
        val stocks = viewModel.stocks ?: listOf()
        // The cart is loaded on every call, even when there are no stocks to pair it with.
        val cart = CartManager().load()
        (if (stocks.isEmpty()) listOf<ArticleItemData>()
        else stocks.map {
            ArticleItemData(
                it,
                cart
            )
        }).also { liveData.postValue(it) }
    }
}
