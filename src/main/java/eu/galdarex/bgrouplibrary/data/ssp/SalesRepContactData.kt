package eu.galdarex.bgrouplibrary.data.ssp

/**
 * The customer's sales representative: name and mobile number.
 */
data class SalesRepContactData(val firstname: String?, val lastname: String?, val mobileNumber: String?)
