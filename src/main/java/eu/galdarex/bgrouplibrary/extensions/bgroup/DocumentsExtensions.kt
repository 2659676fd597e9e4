/*
 * Splits document groups into product-level and article-level lists by their global flag, sorts
 * document entries by type name, and wraps a safety data sheet list into a fetch result for one
 * article. The conversion builds a single non-global group whose datasheets come from the sheet
 * list. It attaches that group to a new fetch result and reuses the product from the earlier fetch
 * data when present, otherwise building a placeholder product from the article code. A null
 * receiver gives an empty list or null instead of failing.
 */
package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.product.Product
import com.calvitro.mobile.lib.commerce.data.product.data.ArticleDocumentsData
import com.calvitro.mobile.lib.commerce.data.product.data.ProductDocuments
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData

import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList
import eu.galdarex.bgrouplibrary.data.product.ProductDocumentFetchData
import eu.galdarex.bgrouplibrary.tools.ProductDocumentManager
import eu.galdarex.bgrouplibrary.tools.ProductLoader

/**
 * Keeps only groups flagged global; a null list yields an empty list.
 */
fun List<ArticleDocumentsData>?.productDocuments(): List<ArticleDocumentsData> {
    return getDocumentsByFlag(true)
}

fun List<ArticleDocumentsData>?.articleDocuments(): List<ArticleDocumentsData> {
    return getDocumentsByFlag(false)
}

// Global documents belong to the product, all others to the article
private fun List<ArticleDocumentsData>?.getDocumentsByFlag(isProduct: Boolean?): List<ArticleDocumentsData> {
    // Null entries are dropped before filtering, and a null flag takes the else branch, so it
    // selects non-global groups just like false.
    return this?.filterNotNull()?.filter {
        when (isProduct) {
            true -> it.isGlobal
            else -> !it.isGlobal
        }
    } ?: emptyList()
}

fun SingleDocumentData?.hasLanguageCode(): Boolean {
    return !this?.languageCode.isNullOrBlank()
}

fun List<ProductDocumentManager.Document>?.sortByDocTypeName(): List<ProductDocumentManager.Document>? {
    // A null list returns null and an empty list returns an empty list, so the result is null only
    // when the receiver is null.
    if (this.isNullOrEmpty()) {
        return this?.filterNotNull()
    }

    return this
            .filterNotNull()
            .sortedWith(object : Comparator<ProductDocumentManager.Document> {
                override fun compare(o1: ProductDocumentManager.Document?, o2: ProductDocumentManager.Document?): Int {
                    // compareValues orders null type names before any non-null name, and
                    // sortedWith is stable, so entries with equal names keep their input order.
                    return compareValues(o1?.document?.docTypeName, o2?.document?.docTypeName)
                }
            })
}

fun CmSdsDocumentList?.toProductDocumentFetchData(articleCode: String?,
                                                  productDocumentFetchData: ProductDocumentFetchData?)
        : ProductDocumentFetchData? {
    return this?.let { sdsDocumentList ->
        val articleDocumentsData = ArticleDocumentsData()
        articleDocumentsData.articleCode = articleCode
        // Removes the literal text "[CM]", since replace with a String argument is not a regex, so
        // "[CM]1234" becomes "1234"; a null code gives an empty description.
        articleDocumentsData.articleDescription = articleCode?.replace("[CM]", "") ?: ""
        articleDocumentsData.datasheets = sdsDocumentList.cmTpsDocumentList
        articleDocumentsData.documents = arrayListOf()
        articleDocumentsData.isGlobal = false

        val productDocumentsList = arrayListOf<ArticleDocumentsData>()
        productDocumentsList.add(articleDocumentsData)

        val foundProduct = productDocumentFetchData?.product
        // The article code is passed both as the product code and as the base product.
        val product = generateProduct(
                foundProduct,
                articleCode,
                articleDocumentsData.articleDescription,
                articleCode,
                productDocumentFetchData?.product?.name)

        val productDocumentsResult = ProductDocuments()
        productDocumentsResult.articleDocuments = productDocumentsList
        val productDocuments = ProductLoader.FetchResult(true, productDocumentsResult, null)

        return@let ProductDocumentFetchData(product, productDocuments)
    }
}

private fun generateProduct(foundProduct: Product?,
                            articleCode: String?,
                            articleDescription: String?,
                            baseProduct: String?,
                            productName: String?
): Product? {

    // An existing product is returned unchanged and the other arguments are then ignored; only for
    // a null product are they used, with null code and name turned into empty strings.
    return foundProduct ?: Product().apply {
        code = articleCode ?: ""
        plainCode = articleDescription
        this.baseProduct = articleCode ?: ""
        name = productName ?: ""
    }
}
