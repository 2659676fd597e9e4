package eu.galdarex.bgrouplibrary.repository

import androidx.lifecycle.K_2
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerArticleList
import eu.galdarex.bgrouplibrary.data.db.tss.CustomerProducts
import eu.galdarex.bgrouplibrary.data.db.tss.ScanEntryProduct

/**
 * Results are appended to productList, which is passed in and never cleared here.
 */
class CustomerProductsLoader(
    private val liveData: K_2<CustomerProducts>,
    private val productList: ArrayList<ScanEntryProduct>,
    private val repository: TssRepository,
    private val cartId: Long,
) : suspend (Nb.u_2) -> Unit {
    override suspend fun invoke(scope: Nb.u_2) {
        // Each step waits for the one before, since every entry lookup needs the loaded list.
        val loaded = Nb.v_2.t(
            LoadByIdCoroutine(
                repository,
                cartId,
                null,
            ),
            Nb.D_2.a,
        ) as CustomerArticleList?

        // Resolve the scanned product of every article entry
        loaded?.articles?.forEach { tssScanEntry ->
            val product = Nb.v_2.t(
                ResolveEntryCoroutine(
                    tssScanEntry,
                    repository,
                    null,
                ),
                Nb.D_2.a,
            ) as ScanProduct?
            productList.add(ScanEntryProduct(tssScanEntry, product))
        }
        // Throws if the cart did not load, and then nothing is posted.
        liveData.i(CustomerProducts(loaded!!.customer, productList))
    }
}
