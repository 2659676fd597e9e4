package eu.galdarex.bgrouplibrary.data.ssp

/**
 * One customer service: its name, its number and the page that describes it.
 */
data class CustomerService(
    val customerServiceName: String?,
    val customerServiceNumber: String?,
    val customerServiceUrl: String?
)
