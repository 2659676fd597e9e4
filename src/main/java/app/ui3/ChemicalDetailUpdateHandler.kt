/*
 * Acts as an observer callback for the chemical detail screen, with mode deciding how the untyped
 * value is cast and applied to the activity. Mode 0 applies a summary to the title and go-to-page
 * button, and 1 binds a detail. Mode 2 turns chemical documents into a product documents fetch
 * result posted to lifecycleRegistry. Mode 3 stores the document list behind the WIC button and
 * hides progress, and any other mode handles a list of load results by reporting the first
 * failure. In modes 0, 1 and 3 a value of another type makes the cast throw.
 */
package app.ui3

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible
import app.common2.CommonUtils

import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalDetailActivity
import eu.galdarex.bgrouplibrary.data.chemical.CmDocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.ChemicalDocument
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail
import eu.galdarex.bgrouplibrary.data.db.chemical.Summary
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData
import eu.galdarex.bgrouplibrary.repository.ResultWrapper
import eu.galdarex.bgrouplibrary.tools.ProductLoader


class ChemicalDetailUpdateHandler(val activity: ChemicalDetailActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (this.mode) {
            0 -> {
                val summary = obj as Summary?

                activity.setTitle(summary?.articleNumber)
                // The button shows only when the summary names a base product; a null summary
                // hides it.
                activity.btnGoToPage.switchToVisibleOrGone(summary?.baseProductNumber != null)

            }
            1 -> {
                activity.bindDetail(obj as Detail?)


            }
            2 -> {
                val documents = obj as List<ChemicalDocument>?
                val product = Product()
                product.setCode(activity.getExtraCode())
                // The name comes from the view model's summary, so it is null if no summary has
                // arrived yet.
                product.setName(activity.viewmodel.summary.value?.articleTitle)
                val lifecycle = activity.lifecycleRegistry
                // A null or empty list still posts a success result, with null documents and a
                // product that carries only code and name.
                if (documents.isNullOrEmpty()) {
                    lifecycle.setValue(ProductDocumentFetchData(product, ProductLoader.FetchResult(true, null, null)))
                } else {
                    val documentsList: MutableList<SingleDocumentData> = ArrayList<SingleDocumentData>()
                    val datasheetsList: MutableList<SingleDocumentData> = ArrayList<SingleDocumentData>()
                    // Entries are split by their type string; an entry of any other type ends up
                    // in neither list.
                    for (document in documents.filter { it.type == "document" }) {
                        val resource = SingleDocumentData(document.title, document.languageCode, document.countryCode, document.url, document.typeID, document.name)
                        documentsList.add(resource)
                    }
                    for (document in documents.filter { it.type == "datasheet" }) {
                        val resource = SingleDocumentData(document.title, document.languageCode, document.countryCode, document.url, document.typeID, document.name)
                        datasheetsList.add(resource)
                    }
                    val resource = ArticleDocumentsData()
                    // Article code and description are taken from the first entry alone, whatever
                    // the other entries hold.
                    resource.articleCode = documents.firstOrNull()?.articleNumber
                    resource.articleDescription = documents.firstOrNull()?.articleDescription
                    resource.documents = documentsList
                    resource.datasheets = datasheetsList
                    val articleDocuments = ProductDocuments()
                    // All documents go into one ArticleDocumentsData; for example, three documents
                    // and one datasheet give a single entry with lists of size 3 and 1.
                    articleDocuments.articleDocuments = listOf(resource)
                    val result = ProductLoader.FetchResult(true, articleDocuments, null)
                    lifecycle.setValue(ProductDocumentFetchData(product, result))
                }


            }
            3 -> {
                val result = obj as ResultWrapper<*>?
                val data = result?.data as CmDocumentList?
                if (data == null) {
                    activity.viewmodel.wicList = CmDocumentList(listOf())
                } else {
                    activity.viewmodel.wicList = data
                }

                // The WIC button shows only when the stored list holds at least one document.
                val wicButtonAvailable = !activity.viewmodel.wicList.cmDocumentList.isNullOrEmpty()
                activity.setWicVisible(wicButtonAvailable)

                activity.progress.gone()


            }
            else -> {
                val results = obj as List<ResultWrapper<*>>?
                activity.dataLoadStarted = false
                if (results != null) {
                    // Report the first result that did not succeed
                    val failed = results.firstOrNull { !it.status.success }
                    if (failed != null) {
                        CommonUtils.showNetworkError(activity, failed.status.error, null, null)
                        // Binding null only when no detail has arrived keeps a detail already on
                        // screen after a later failure.
                        if (activity.viewmodel.detail.value == null) {
                            activity.bindDetail(null)
                        }
                    }
                }
            }
        }
    }
}
