package eu.galdarex.bgrouplibrary.data.ssp

/**
 * How to reach a sales representative.
 */
data class SalesRepContactData(
    val firstname: String?,
    val lastname: String?,
    val mobileNumber: String?
)
