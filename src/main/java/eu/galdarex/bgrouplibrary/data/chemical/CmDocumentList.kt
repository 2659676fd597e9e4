package eu.galdarex.bgrouplibrary.data.chemical

/**
 * The workplace instruction cards of a chemical.
 */
data class CmDocumentList(val cmDocumentList: List<CmDocument?>?)
