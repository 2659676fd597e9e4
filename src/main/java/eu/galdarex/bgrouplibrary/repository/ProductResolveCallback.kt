/*
 * Receives the server's answer to a product request for one scan entry and resumes a suspended
 * coroutine with the result. On success it picks the product and stores a ScanProduct built from
 * it. It then marks the entry resolved and queues the entry's write, and only after that resumes
 * with the ScanProduct. On error it resumes with null. Each handler resumes the continuation once,
 * and resuming a continuation twice throws, so one receiver serves only one request.
 */
package eu.galdarex.bgrouplibrary.repository

import adapters.ConsentActionTask
import android.content.Context
import app.chemical.TssScanEntryWriteTask
import app.ui.common.BaseResponseReceiver
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany
import eu.galdarex.bgrouplibrary.data.db.ScanProduct
import eu.galdarex.bgrouplibrary.data.db.tss.ResolvedState
import eu.galdarex.bgrouplibrary.data.db.tss.TssScanEntry
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceData
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList
import com.calvitro.mobile.lib.commerce.query.SpecificUser
import eu.galdarex.bgrouplibrary.database.Database
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.calvitro.mobile.lib.http.response.Response as ResponseWrapper
import org.joda.time.DateTime

internal class ProductResolveCallback(
    private val product: Product?,
    private val repository: TssRepository,
    private val scanEntry: TssScanEntry,
    private val continuation: Continuation<Any?>
) : BaseResponseReceiver() {
    override fun getContext2(): Context = repository.appContext

    override fun onSuccessResponse(response: ResponseWrapper<*>) {
        // Data of any other type fails this cast with ClassCastException. An empty references list
        // makes firstOrNull return null.
        val references = (response.data as ReferenceDataList).references
        var productDatas = references.firstOrNull() as ReferenceData<Product>?
        var product: Product? =product
        // The response's product wins when present. For example, with an empty references list
        // productDatas is null, so the constructor's product is kept, and it may itself be null.
        if (productDatas?.target != null) {
            product = productDatas?.target
        }
        // The repository's database must be set, or this throws NullPointerException before
        // anything is stored.
        val repositoryLocal: Database = repository.database!!

        // The ScanProduct is keyed to the current company's value and the anonymous user level,
        // and stamped with the current time.
        val retailerId = SalesCompany.getCompanyValue(CompanyRepository.getInstance(repository.appContext).company)
        val now = DateTime()
        val clearenceLevel = SpecificUser.UserId.ANONYMOUS.value

        val scanProduct = ScanProduct.productToScanProduct(
            retailerId, clearenceLevel, scanEntry.eanCode, product, now
        )!!
        Database.execute(repositoryLocal, ConsentActionTask(20,repositoryLocal, scanProduct))

        // A RESOLVED state with a non-blank resolvedEANProductCode sends a later resolveEntry call
        // for this entry to the local database instead of the server.
        scanEntry.resolvedState = ResolvedState.RESOLVED
        scanEntry.resolvedEANProductCode = scanEntry.eanCode

        Database.execute(repositoryLocal, TssScanEntryWriteTask(repositoryLocal, scanEntry, 1))

        continuation.resume(scanProduct)
    }

    /**
     * Errors leave the entry untouched, so an UNRESOLVED entry is requested from the server again
     * on the next resolveEntry.
     */
    override fun onErrorResponse(response: ResponseWrapper<*>) {
        product?.code
        continuation.resume(null)
    }
}
