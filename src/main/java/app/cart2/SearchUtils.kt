/*
 * Provides three null-tolerant search helpers. Products and risk assessments match on a
 * case-insensitive substring, and safety documents match on an exact code.
 */
package app.cart2

import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData

// Search helpers for products, safety documents and risk assessments.
object SearchUtils {

    /**
     * Checks the article number first, then the title, ignoring case; for example, "ab" matches
     * "XAB-12". A null product returns false. An empty searchText matches any product whose number
     * or title is not null.
     */
    fun isProductMatching(product: Product?, searchText: String?): Boolean {
        if (searchText == null) return false
        val articleNumber = product?.articleNumber
        if (articleNumber != null && articleNumber.contains(searchText, true)) return true
        val articleTitle = product?.articleTitle
        return articleTitle != null && articleTitle.contains(searchText, true)
    }

    @JvmStatic
    fun findDocumentByCode(list: CmSdsDocumentList?, code: String?): SingleDocumentData? {
        var data: SingleDocumentData? = null
        // A null code, a blank code, a null list or a null document list all
        // return null.
        if (code != null && !code.isBlank() && list != null) {
            val cmTpsDocumentList = list.cmTpsDocumentList
            if (cmTpsDocumentList != null) {
                for (item in cmTpsDocumentList) {
                    // The comparison is exact and case-sensitive, and the first matching item
                    // wins; if nothing matches, the result is null.
                    if (item.code == code) {
                        data = item
                        break
                    }
                }
                return data
            }
        }
        return data
    }

    fun isAssignedTo(data: RiskAssessmentData?, searchText: String?): Boolean {
        if (data == null) return false
        // Unlike isProductMatching, an empty search text returns false here.
        if (searchText == null || searchText.length == 0) return false
        val assignedTo = data.assignedTo
        if (assignedTo == null) return false
        for (assignee in assignedTo) {
            // A null assignee, name or uid counts as no match, because == true turns a null result
            // into false.
            val nameMatches = assignee?.name?.let { it.contains(searchText, true) } == true
            val uidMatches = assignee?.uid?.let { it.contains(searchText, true) } == true
            if (nameMatches || uidMatches) return true
        }
        return false
    }
}
