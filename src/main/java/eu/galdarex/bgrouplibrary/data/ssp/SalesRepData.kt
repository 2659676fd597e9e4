package eu.galdarex.bgrouplibrary.data.ssp

/**
 * The answer of the sales representative request.
 */
data class SalesRepData(val salesRep: SalesRepContactData?)
