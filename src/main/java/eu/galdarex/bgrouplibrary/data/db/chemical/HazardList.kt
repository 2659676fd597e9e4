package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * The pictograms of a chemical, stored as one JSON column.
 */
data class HazardList(val data: List<Hazard>) : Serializable
