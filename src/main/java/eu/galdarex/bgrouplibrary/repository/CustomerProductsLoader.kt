/*
 * Suspend function that loads the customer article list for cartId off the main thread. It
 * resolves each article entry into a ScanProduct and appends each pair to the caller's
 * productList, then posts a CustomerProducts value.
 */
package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.MutableLiveData
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerProductsLoader(
    private val liveData: MutableLiveData<CustomerProducts>,
    private val productList: ArrayList<ScanEntryProduct>,
    private val repository: TssRepository,
    private val cartId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = withContext(Dispatchers.Default) {
            loadById(
                repository,
                cartId,
            )
        } as CustomerArticleList?

        // Resolve the scanned product of every article entry
        loaded?.articles?.forEach { tssScanEntry ->
            val product = withContext(Dispatchers.Default) {
                resolveEntry(
                    tssScanEntry,
                    repository,
                )
            } as ScanProduct?
            productList.add(ScanEntryProduct(tssScanEntry, product))
        }
        // A null load throws a NullPointerException here; postValue can be called from any thread.
        liveData.postValue(CustomerProducts(loaded!!.customer, productList))
    }
}
