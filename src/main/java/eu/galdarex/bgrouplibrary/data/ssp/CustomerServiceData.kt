package eu.galdarex.bgrouplibrary.data.ssp

/**
 * The customer services of the user's company: those it can book and those it has booked.
 */
data class CustomerServiceData(
    val available: List<CustomerService>?,
    val booked: List<CustomerService>?
)
