package eu.galdarex.bgrouplibrary.data.aftersales

/**
 * One article of an after-sales process as it is sent to the backend: the invoice it was billed on,
 * its position there and how many of it are returned or complained about.
 */
data class AfterSalesArticle(
    val invoiceNumber: String?,
    val position: Int,
    val quantity: Int
)
