package eu.galdarex.bgrouplibrary.data.ssp

/**
 * The user's sales representative.
 */
data class SalesRepData(val salesRep: SalesRepContactData?)
