package eu.galdarex.bgrouplibrary.data.db.chemical

import java.io.Serializable

/**
 * One EUH, H or P hazard statement: its code and its text.
 */
data class HazardNote(val code: String?, val description: String?) : Serializable
