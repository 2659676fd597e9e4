package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * One application area (use) of a chemical.
 */
data class ApplicationArea(val application: String?) : Serializable
