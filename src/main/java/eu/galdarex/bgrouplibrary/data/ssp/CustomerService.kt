package eu.galdarex.bgrouplibrary.data.ssp

/**
 * One customer service contact: its name, phone number, web address and CMS page.
 */
data class CustomerService(
    val customerServiceName: String?,
    val customerServiceNumber: String?,
    val customerServiceUrl: String?,
    val cmsId: String?
)
