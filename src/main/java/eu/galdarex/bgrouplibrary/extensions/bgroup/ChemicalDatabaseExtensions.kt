/*
 * Null-tolerant predicates and conversions for chemical database data: risk assessments, filters,
 * products, videos, safety data sheet documents and hazards. Each predicate answers false on a
 * null receiver, except Filter.isEmpty, which answers true. Risk assessments are filtered by a
 * query matched case-insensitively against the article numbers and titles of products in four
 * product lists. Documents are looked up by code through a shared private finder, and hazard lists
 * are merged without adding repeated entries.
 */
@file:JvmName("ChemicalDatabaseExtensions")

package eu.galdarex.bgrouplibrary.extensions.bgroup

import com.calvitro.mobile.lib.commerce.data.chemical.CMVideoDatas
import com.calvitro.mobile.lib.commerce.data.chemical.Product
import com.calvitro.mobile.lib.commerce.data.chemical.RiskAssessmentData
import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData

import eu.galdarex.bgrouplibrary.data.chemical.CmDocument
import eu.galdarex.bgrouplibrary.data.chemical.CmSdsDocumentList
import eu.galdarex.bgrouplibrary.data.db.chemical.Detail
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter
import eu.galdarex.bgrouplibrary.data.db.chemical.Hazard

/**
 * Matches value as a case-insensitive substring of each assignee's name or uid. A null receiver, a
 * null or empty value, or a null assignee list gives false. For example, "ann" matches the name
 * "Joanna".
 */
fun RiskAssessmentData?.riskAssessmentContainsAssignees(value:String?):Boolean {
    this?.let {
        value?.let {
            if (value.isEmpty()) return false
            this.assignedTo?.let {
                for (assignedToDate in this.assignedTo) {
                    val hasMatchingAssignee =
                            assignedToDate?.name?.contains(value, ignoreCase = true) == true ||
                                    assignedToDate?.uid?.contains(value, ignoreCase = true) == true
                    if (hasMatchingAssignee) {
                        return true
                    }
                }
                return false
            } ?: return false
        } ?: return false
    } ?: return false
}

fun Filter?.isEmpty(): Boolean {
    this?.let {
        // A filter counts as empty only when query, name and value are all null or empty and type
        // is null.
        if (this.query.isNullOrEmpty() && this.name.isNullOrEmpty() && this.value.isNullOrEmpty() && this.type == null) {
            return true
        }
    } ?: return true
    return false
}

fun Filter?.isFilterAndQuery(): Boolean {
    this?.let {
        // Both query and name must be present; value and type play no part.
        if (!this.query.isNullOrEmpty() && !this.name.isNullOrEmpty()) {
            return true
        }
    } ?: return false
    return false
}

/**
 * Keeps an assessment when any product in any of its four lists matches. A null query keeps
 * nothing, while an empty query keeps every assessment with at least one product whose article
 * number or title is non-null.
 */
fun List<RiskAssessmentData>?.riskAssessmentsContainingQueryStringInArticleNumberOrArticleTitle(filterQuery: String?): List<RiskAssessmentData> {
    return this.orEmpty()
            .filterNotNull()
            .filter {
                it.assessmentProducts.orEmpty()
                        .any { product -> product.containsProductMatchingQueryInArticleNumberOrArticleTitle(filterQuery) }
                        ||
                        it.wasteHandlingProducts.orEmpty()
                                .any { product -> product.containsProductMatchingQueryInArticleNumberOrArticleTitle(filterQuery) }
                        ||
                        it.firstAidProducts.orEmpty()
                                .any { product -> product.containsProductMatchingQueryInArticleNumberOrArticleTitle(filterQuery) }
                        ||
                        it.personalProtectiveProducts.orEmpty()
                                .any { product -> product.containsProductMatchingQueryInArticleNumberOrArticleTitle(filterQuery) }
            }
}

fun Product?.containsProductMatchingQueryInArticleNumberOrArticleTitle(query: String?): Boolean {
    query?.let {
        if (this?.articleNumber?.contains(query, ignoreCase = true) == true
                || this?.articleTitle?.contains(query, ignoreCase = true) == true) {
            return true
        }
    }
    return false
}

fun CMVideoDatas?.hasVideos(): Boolean {
    this?.let {
        if ((!this.applicationVideos.isNullOrEmpty()) || (!this.instructionVideos.isNullOrEmpty())) {
            return true
        }
    }
    return false
}

fun CmSdsDocumentList?.containsSingleDocumentDataComparedByCode(docToFind: SingleDocumentData?): Boolean {
    docToFind?.let {
        if (!this?.cmTpsDocumentList.isNullOrEmpty()
                && findFirstOrNullSingleDocumentData(docToFind.code) !== null) {
            return true
        }
    }
    return false
}

fun CmSdsDocumentList?.retrieveSingleDocumentDataComparedByCode(docToFind: SingleDocumentData?): SingleDocumentData? {
    docToFind?.let {
        return if (!this?.cmTpsDocumentList.isNullOrEmpty()) findFirstOrNullSingleDocumentData(docToFind.code) else null
    } ?: return null
}

/**
 * Returns the first document whose code equals the given code. A null or blank code never matches,
 * even when stored codes are blank too.
 */
private fun CmSdsDocumentList?.findFirstOrNullSingleDocumentData(code: String?): SingleDocumentData? {
    return when {
        code.isNullOrBlank() -> null
        this === null -> null
        this.cmTpsDocumentList === null -> null
        else -> cmTpsDocumentList.find { singleDocument -> singleDocument.code == code }
    }
}

fun SingleDocumentData?.toCmDocument(): CmDocument? {
    return this?.run {
        CmDocument(
                title = this.title,
                htmlString = this.title,
                docTypeName = this.docTypeName,
                downloadURL = this.downloadURL,
                secureMediaUrl = this.secureMediaUrl,
                languageCode = this.languageCode,
                countryCode = this.countryCode)
    }
}

fun CmDocument?.hasLanguageCode() = !this?.languageCode.isNullOrBlank()

/**
 * True when any of the pHazardNotesB, hHazardNotesB or euhHazardNotesB lists holds data. Null
 * lists, or a null receiver, count as no data.
 */
fun Detail?.is2Component(): Boolean {
    return !this?.pHazardNotesB?.data.isNullOrEmpty() ||
            !this?.hHazardNotesB?.data.isNullOrEmpty() ||
            !this?.euhHazardNotesB?.data.isNullOrEmpty()
}

fun List<Hazard>?.mergeWith(toBeMerged: List<Hazard>?): List<Hazard> {
    val result = arrayListOf<Hazard>()
    // With a null or empty receiver, the result is only the non-null hazards of the other list,
    // and their duplicates are not removed.
    if (this.isNullOrEmpty()) result.addAll(toBeMerged.orEmpty().filterNotNull())
    else {
        result.addAll(this.orEmpty())

        toBeMerged?.filterNotNull()?.let {
            for (hazard in it) {
                // Adds a hazard only when no equal one is already present, so [A, B] merged with
                // [B, C] gives [A, B, C]. Duplicates already inside the receiver stay.
                if (!result.contains(hazard)) result.add(hazard)
            }
        }
    }
    return result
}
