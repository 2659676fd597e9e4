package eu.galdarex.bgrouplibrary.data.chemical

import com.calvitro.mobile.lib.commerce.data.product.data.SingleDocumentData

/**
 * The safety data sheets of a chemical.
 */
data class CmSdsDocumentList(val cmTpsDocumentList: List<SingleDocumentData>?)
