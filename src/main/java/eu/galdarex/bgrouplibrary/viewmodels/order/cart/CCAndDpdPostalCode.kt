package eu.galdarex.bgrouplibrary.viewmodels.order.cart

/**
 * The two postal codes pickup points are searched around: ccPostalCode for click & collect
 * points, dpdPostalCode for DPD parcel shops. A null code leaves that kind out of the search.
 */
data class CCAndDpdPostalCode(
    val ccPostalCode: String?,
    val dpdPostalCode: String?
)
