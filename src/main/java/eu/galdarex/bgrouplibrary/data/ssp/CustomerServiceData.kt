package eu.galdarex.bgrouplibrary.data.ssp

/**
 * The customer service contacts by department: head quarter, transport, production, head branch,
 * leaders, SSP, logistics, derivative and bakery branches, and the others; and the services the
 * customer has booked and those still available.
 */
data class CustomerServiceData(
    val headQuarterList: List<CustomerService>?,
    val cTranList: List<CustomerService>?,
    val production: List<CustomerService>?,
    val headBranch: List<CustomerService>?,
    val cLeaderList: List<CustomerService>?,
    val sspList: List<CustomerService>?,
    val logisitic: List<CustomerService>?,
    val branchDerList: List<CustomerService>?,
    val branchBakeryList: List<CustomerService>?,
    val otherElements: List<CustomerService>?,
    val available: List<CustomerService>?,
    val booked: List<CustomerService>?
)
